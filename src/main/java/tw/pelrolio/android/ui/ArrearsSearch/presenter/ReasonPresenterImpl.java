/*
 * Runs the arrears reason form for one fee. handleIntent stores the customer, room and fee ids
 * from the Intent and starts loading reasons, and showReasonList puts a prompt entry with TypeCode
 * "0" at the top. submitReason rejects that entry and an empty follow-up text, then passes every
 * field with the stored ids to saveData.
 */
package tw.pelrolio.android.ui.ArrearsSearch.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsReasonBean;
import tw.pelrolio.android.ui.ArrearsSearch.contract.ReasonContract;
import tw.pelrolio.android.utils.StringUtils;

public class ReasonPresenterImpl implements ReasonContract.ReasonPresenter {
    private ReasonContract.ReasonView view;
    private String feesId;
    private String custId;
    private String roomId;

    public ReasonPresenterImpl(ReasonContract.ReasonView view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        custId = intent.getStringExtra("cust_id");
        roomId = intent.getStringExtra("room_id");
        feesId = intent.getStringExtra("mFeesID");
        // Only the fee id is checked. An empty one shows the message at once and exits after 1000
        // ms, while setup and the reason request below still run.
        if (StringUtils.isEmpty(feesId)) {
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        }
        view.initActionBar();
        view.initListener();
        view.getReason();
    }

    @Override
    public void showReasonList(List<ArrearsReasonBean> reasonList) {
        if (reasonList == null) {
            reasonList = new ArrayList<>();
        }
        // The prompt entry becomes index 0, so the list shown is one longer than the list
        // received; a null input yields just the prompt.
        ArrearsReasonBean reason = new ArrearsReasonBean();
        reason.setTypeCode("0");
        reason.setTypeName("请选择欠费原因(必选)");
        reasonList.add(0, reason);
        view.setReasonList(reasonList);
    }


    @Override
    public void submitReason(Object selectedReason, String link, String description, String arrearsTime, String returnMark) {
        // The prompt entry (TypeCode "0") counts as no choice.
        if (selectedReason == null || "0".equals(((ArrearsReasonBean) selectedReason).getTypeCode())) {
            view.showMsg("请选择欠费原因");
            return;
        }
        ArrearsReasonBean reasonBean = (ArrearsReasonBean) selectedReason;
        // The follow-up text is required. link, arrearsTime and returnMark are passed on without checks.
        if (StringUtils.isEmpty(description)) {
            view.showMsg("请填写跟进内容");
            return;
        }
        // The chosen reason is sent as its TypeCode, not its name.
        view.saveData(custId, roomId, link, reasonBean.getTypeCode(), description, arrearsTime, returnMark, feesId);
    }
}
