/*
 * Drives a check-in/out screen. A scanned pass record fills the view, and the presenter keeps that
 * record and a health-data flag. It then checks the temperature and purpose input before handing a
 * submit to the view. register does nothing until onScanResult has stored a record. onRoomSigned
 * edits the stored record's room, so a later submit sends the picked room id. onGoalClick drops
 * the record and blanks the text fields and inputs.
 */
package tw.pelrolio.android.ui.Declare.presenter;

import android.view.View;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.ui.Declare.contract.RegisterContract;
import tw.pelrolio.android.utils.StringUtils;

public class CheckInOutPresenter implements RegisterContract.RegisterPresenter {

    private RegisterContract.RegisterView view;
    /**
     * Last scanned record. It is null before any scan and again after onGoalClick, and register
     * and onRoomSigned do nothing while it is null.
     */
    private UserCheckScanBean scanBean;
    /**
     * Set on every non-null scan and true only when the record has a control whose flag is 1; it
     * makes the temperature required and shows the extra section.
     */
    private boolean collectHealthData;

    public CheckInOutPresenter(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.bindClicks();
    }

    @Override
    public void onScanResult(UserCheckScanBean bean) {
        // A null bean leaves the stored record and every view field as they were.
        if (bean != null) {
            this.scanBean = bean;
            // The footer shows only when the room id is exactly the string "0"; any other id, null
            // included, hides it.
            view.setFooterVisibility("0".equals(bean.getRoomID()) ? View.VISIBLE : View.GONE);
            view.setPersonNameText(bean.getPersonName());
            // A gender of 1 gets the first label; any other value, 0 included, gets the second.
            view.setGenderText(1 == bean.getGender() ? "男" : "女");
            view.setCardIdText(bean.getIDNumber());
            view.setPassCardText(bean.getPassNo() + "【" + bean.getPassTypeName() + "】");
            view.setRoomText(bean.getRoomSign());
            // A missing control counts as not collecting health data.
            collectHealthData = bean.getControl() != null && 1 == bean.getControl().getCollectHealthData();
            view.setExtraVisibility(collectHealthData ? View.VISIBLE : View.GONE);
            String hint;
            if (bean.getLastInOutRecord() != null) {
                UserCheckScanBean.LastInOutRecordBean hintBean = bean.getLastInOutRecord();
                hint = hintBean.getReleaseTime() + "，由" + hintBean.getReleaseUser() + "【" + hintBean.getActionName() + "】";
            } else {
                hint = "无";
            }
            view.setHintText(hint);
            // A warning value of 1 colours the hint red; anything else keeps the normal text
            // colour.
            view.setHintColor(1 == bean.getWarning() ? R.color.text_red : R.color.text_color);
            // Both submit buttons are enabled and restyled together; any canRelease value other
            // than 1 disables both.
            if (1 == bean.getCanRelease()) {
                view.setSubmitEnabled(true);
                view.setSecondSubmitEnabled(true);
                view.setSubmitBackground(R.drawable.blue_un);
                view.setSecondBackground(R.drawable.yello_un);
            } else {
                view.setSubmitEnabled(false);
                view.setSecondSubmitEnabled(false);
                view.setSubmitBackground(R.drawable.blue_ban);
                view.setSecondBackground(R.drawable.yello_ban);
            }
        }
    }

    @Override
    public void register(String temperature, String purpose, int type) {

        // With no stored scan, a submit attempt shows no message and does nothing.
        if (scanBean == null) {
            return;
        }

        // The checks run in a fixed order: temperature missing, temperature range, then purpose.
        // The first failure shows its message and stops.
        if (StringUtils.isEmpty(temperature) && collectHealthData) {
            view.showMsg("请输入体温");
            return;
        }

        // Temperature is only parsed when health data is collected; text that is no number asks
        // for the temperature again.
        try {
            // For example "36.5" passes, while "100" and "120" are refused.
            if (collectHealthData && Double.valueOf(temperature) >= 100) {
                view.showMsg("请输入正常体温，不超过100");
                return;
            }
        } catch (NumberFormatException e) {
            view.showMsg("请输入体温");
            return;
        }

        if (StringUtils.isEmpty(purpose)) {
            view.showMsg("请输入出入目的");
            return;
        }

        // The temperature goes on as the typed text, which may be empty when health data is not
        // collected. The room id is the stored one, possibly replaced by onRoomSigned.
        view.submit(scanBean.getPassCardID(), type, temperature, "", purpose, scanBean.getRoomID());

    }

    @Override
    public void onGoalClick() {
        // Clearing the record makes register return at once until the next scan. Footer, extra
        // section, hint colour and button states keep their last values.
        scanBean = null;
        view.setPersonNameText("");
        view.setGenderText("");
        view.setCardIdText("");
        view.setPassCardText("");
        view.setRoomText("");
        view.setHintText("");
        view.setTemperatureInput("");
        view.setPurposeInput("");
    }

    @Override
    public void onPurposeRowClick() {
        view.openGoalSelect();
    }

    @Override
    public void onRoomRowClick() {
        view.openRoomSelect();
    }

    @Override
    public void onRoomSigned(RoomSignBean signBean) {
        // A room pick made before any scan is ignored.
        if (scanBean != null) {
            scanBean.setRoomID(signBean.getRoomID());
            scanBean.setRoomSign(signBean.getRoomSign());
            view.setRoomText(scanBean.getRoomSign());
        }
    }

}
