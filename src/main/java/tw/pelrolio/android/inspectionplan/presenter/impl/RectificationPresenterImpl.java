/*
 * Reads one rectification passed in the launching Intent, fills the detail screen from it, and
 * turns each button press into the matching server call on the view. If the extra is missing, the
 * screen shows an error and closes after a second instead of rendering. The handling panel appears
 * for the 待整改 and 已整改 states, and the acceptance button only for 已整改. The action methods read the
 * reform kept by init, so they depend on init having found one.
 */
package tw.pelrolio.android.inspectionplan.presenter.impl;

import android.content.Intent;
import android.view.View;

import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;
import tw.pelrolio.android.inspectionplan.presenter.RectificationPresenter;
import tw.pelrolio.android.inspectionplan.view.RectificationView;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Shows a rectification's fields (无 for an empty one) and sends its handling through the view.
 */
public class RectificationPresenterImpl implements RectificationPresenter {
    private final RectificationView view;
    private InspectionReformBean reform;

    public RectificationPresenterImpl(RectificationView view) {
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        reform = (InspectionReformBean) intent.getSerializableExtra("InspectionReformBean");
        if (reform == null) {
            view.showMsg("数据异常");
            // Closing is posted one second later, which leaves the message on screen for that
            // time.
            view.postDelayed(view::exit, 1000);
            return;
        }
        view.initActionBar();
        view.initListener();
        view.setTvTitleText(text(reform.getPlanName()));
        view.setTvStateText(text(reform.getState()));
        view.setTvIncidentNumText(text(reform.getIncidentNum()));
        view.setTvUpdateText(text(reform.getUpdateTime()));
        view.setTvInformationText(text(reform.getInformation()));
        view.setTvIncidentPtText(text(reform.getIncidentPoint()));
        view.setTvIncidentGenreText(text(reform.getIncidentGenre()));
        view.setTvIncidentTypeText(text(reform.getIncidentType()));
        view.setTvIncidentContentText(text(reform.getIncidentContent()));
        view.setTvIncidentTimeText(text(reform.getIncidentDate()));
        view.setTvCompleteTimeText(text(reform.getCompleteTime()));
        view.setTvAreaText(text(reform.getArea()));
        view.setTvNameText(text(reform.getDealMan()));
        // The limit that counts: the dispatch limit while undispatched (DispType 0), else the deal limit.
        double limit = reform.getDispType() == 0 ? reform.getDispLimit() : reform.getDealLimit();
        // Whole hours print without a decimal: 24.0 equals its long cast and becomes 24小时, while
        // 1.5 fails that test and stays 1.5小时.
        view.setTvTimeLimitText((limit == (long) limit ? String.valueOf((long) limit) : String.valueOf(limit)) + "小时");
        // Both times are joined as stored, without the 无 substitution that the other fields get.
        view.setTvPlanTimeText(reform.getBeginTime() + "至" + reform.getEndTime());
        boolean rectified = "已整改".equals(reform.getState());
        view.setLlHandleSum(rectified || "待整改".equals(reform.getState()) ? View.VISIBLE : View.GONE);
        view.setBtCheckVisible(rectified ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps any value that StringUtils.isEmpty reports as empty to 无, so no field is shown blank.
     */
    private static String text(String value) {
        return StringUtils.isEmpty(value) ? "无" : value;
    }

    @Override
    public void toReturn() {
        // Only opens the confirmation dialog; the return request itself is sent by confirmReturn
        // once the dialog is confirmed.
        view.showDialog();
    }

    @Override
    public void confirmReturn() {
        view.rectificationReturn(reform.getInspectionCorrectiveUserID(), reform.getInspectionResultID(),
                reform.getInspectionCorrectiveUserPhone(), reform.getInspectionTaskID());
    }

    @Override
    public void accept() {
        view.rectificationAcceptance(reform.getInspectionResultID(), reform.getInspectionTaskID());
    }

    @Override
    public void urge() {
        view.rectificationUrge(reform.getInspectionResultID());
    }

    @Override
    public void onHandled(String msg) {
        view.showMsg(msg);
        view.postDelayed(view::exit, 1000);
    }
}
