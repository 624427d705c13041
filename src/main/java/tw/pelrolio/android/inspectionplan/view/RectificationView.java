/*
 * Screen contract for a rectification detail page. A presenter fills each labeled text field
 * through its own setter, toggles the check button and the handling summary, and asks the view to
 * send a return, acceptance or urge request for a result.
 */
package tw.pelrolio.android.inspectionplan.view;

public interface RectificationView {
    void initActionBar();

    void initListener();

    void setBtCheckVisible(int visibility);

    void setTvTitleText(String text);

    void setTvStateText(String text);

    void setTvIncidentNumText(String text);

    void setTvUpdateText(String text);

    void setTvInformationText(String text);

    void setTvIncidentPtText(String text);

    void setTvIncidentGenreText(String text);

    void setTvIncidentTypeText(String text);

    void setTvIncidentContentText(String text);

    void setTvIncidentTimeText(String text);

    void setTvCompleteTimeText(String text);

    void setTvAreaText(String text);

    void setTvNameText(String text);

    void setTvTimeLimitText(String text);

    void setTvPlanTimeText(String text);

    void postDelayed(Runnable runnable, long delayed);

    void exit();

    void showMsg(String msg);

    /**
     * Return needs the corrective user's ID and phone plus the result and task IDs; acceptance
     * drops the user fields, and urging needs only the result ID.
     */
    void rectificationReturn(String inspectionCorrectiveUserID, String inspectionResultID, String inspectionCorrectiveUserPhone, String inspectionTaskID);//整改回退

    void rectificationAcceptance(String inspectionResultID, String inspectionTaskID);//整改接受

    void rectificationUrge(String inspectionResultID);//整改催办

    void showDialog();

    void setLlHandleSum(int visibility);

}
