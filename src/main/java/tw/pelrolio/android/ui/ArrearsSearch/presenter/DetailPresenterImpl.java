/*
 * Drives the arrears detail screen for one customer. handleIntent sets up the view, stores the
 * customer id, name, phone and room id from the Intent, and starts the detail load; showDetail
 * then pushes the totals and rows to the view. submitRegister and submitPayment both collect the
 * ticked fees from the rows the view hands back. They then open the next screen, or, in builds
 * whose VERSION_TYPE begins with "xianggang", build a JSON order payload for getGenerateOrder. The
 * stored custId is passed to each navigation call.
 */
package tw.pelrolio.android.ui.ArrearsSearch.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsDetailBean;
import tw.pelrolio.android.ui.ArrearsSearch.contract.ArrearsDetailContract;
import tw.pelrolio.android.utils.StringUtils;

public class DetailPresenterImpl implements ArrearsDetailContract.DetailPresenter {
    /**
     * Starts as an empty string and is overwritten by handleIntent. openUrgeHurry,
     * openCustomerDetail, submitRegister and submitPayment all pass it on.
     */
    private String custId = "";
    private String custName;
    private String custPhone;
    private String roomId;
    private ArrearsDetailContract.DetailView view;

    public DetailPresenterImpl(ArrearsDetailContract.DetailView detailView) {
        this.view = detailView;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The view is set up before the extras are read, so its widgets exist even when the id
        // check below schedules an exit.
        view.initActionBar();
        view.initListener();
        view.initRecyclerView();
        custId = intent.getStringExtra("cust_id");
        custName = intent.getStringExtra("cust_name");
        custPhone = intent.getStringExtra("cust_phone");
        roomId = intent.getStringExtra("room_id");

        // With no customer id, the message and the exit are posted together to run after 1000 ms.
        if (StringUtils.isEmpty(custId)) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.showMsg("参数错误");
                    view.exit();
                }
            }, 1000);
        }
        loadDetail();
    }

    /**
     * Shows the name and phone carried by the Intent, then asks the view to fetch the detail rows
     * for custId.
     */
    private void loadDetail() {
        view.setTvCustName(custName);
        view.setTvPhone(custPhone);
        view.getArrearsDetail(custId);
    }

    @Override
    public void showDetail(ArrearsDetailBean detailResp) {
        // A null response leaves the screen unchanged. A null details list is replaced by an empty
        // one, so setDetailList never receives null from here.
        if (detailResp != null) {
            view.setTopData(detailResp.getArrearageNum(), detailResp.getDebtsAmountCount(), detailResp.getDebtsLateAmountCount());
            List<ArrearsDetailBean.DetailsBean> detailsList = detailResp.getDetails();
            if (detailsList == null) {
                detailsList = new ArrayList<>();
            }
            view.setDetailList(detailsList);
        }
    }

    @Override
    public void openUrgeHurry() {
        view.toArrearsHurryActivity(custId);
    }

    @Override
    public void callCustomer() {
        // An empty number, or one holding several comma-separated numbers, goes to a picker dialog
        // fed by StringUtils.splitPhones; a single number is dialled directly. For example,
        // "123,456" opens the dialog and "123" calls at once.
        if (StringUtils.isEmpty(custPhone) || custPhone.contains(",")) {
            view.showPhoneDialog(StringUtils.splitPhones(custPhone));
            return;
        }
        view.callPhone(custPhone);
    }

    @Override
    public void submitRegister(List<ArrearsDetailBean.DetailsBean> detailsList) {
        // An empty row list is rejected at once. A list that has rows but no ticked fee is
        // rejected later by the feesIds check.
        if (detailsList == null || detailsList.size() == 0) {
            view.showMsg("请选择费项");
            return;
        }
        String fees = "";
        String feesIds = "";
        String roomId = "";
        // roomId is the RoomID of the row holding the ticked fees. Only fees with isClick() set are
        // collected.
        for (ArrearsDetailBean.DetailsBean detailsBean : detailsList) {
            if (detailsBean == null) {
                continue;
            }
            List<ArrearsDetailBean.DetailsBean.FeesBean> feesBeanList = detailsBean.getFees();
            // Each row's getFees() is iterated without a null check, so every non-null row must
            // carry a non-null fee list.
            for (ArrearsDetailBean.DetailsBean.FeesBean feeBean : feesBeanList) {
                if (feeBean == null) {
                    continue;
                }
                if (feeBean.isClick()) {
                    // If ticked fees span several rows, roomId ends up as the RoomID of the last
                    // such row in list order.
                    roomId = String.valueOf(detailsBean.getRoomID());
                    fees += feeBean.getCostName() + ",";
                    feesIds += feeBean.getFeesID() + ",";
                }
            }
        }
        // Drops the trailing comma, e.g. "12,15," becomes "12,15". With nothing ticked, feesIds
        // stays empty and the prompt below stops here.
        if (!StringUtils.isEmpty(fees) && fees.contains(",")) {
            fees = fees.substring(0, fees.length() - 1);
        }
        if (!StringUtils.isEmpty(feesIds) && feesIds.contains(",")) {
            feesIds = feesIds.substring(0, feesIds.length() - 1);
        }
        if (StringUtils.isEmpty(feesIds)) {
            view.showMsg("请选择费项");
            return;
        }
        // Example: ticking fees 12 and 15 in room 7 calls toArrearsRegisterActivity(custId, "7",
        // "12,15").
        view.toArrearsRegisterActivity(custId, roomId, feesIds);
    }


    @Override
    public void submitPayment(List<ArrearsDetailBean.DetailsBean> detailsList) {
        // Rejects input the same way submitRegister does: an empty list, or a list with no ticked
        // fee, shows the prompt and returns.
        if (detailsList == null || detailsList.size() == 0) {
            view.showMsg("请选择费项");
            return;
        }
        String fees = "";
        String feesIds = "";
        String roomId = "";
        // Collects the same values as submitRegister: the ticked fees' RoomID, and the names and ids of
        // ticked fees.
        for (ArrearsDetailBean.DetailsBean detailsBean : detailsList) {
            if (detailsBean == null) {
                continue;
            }
            List<ArrearsDetailBean.DetailsBean.FeesBean> feesBeanList = detailsBean.getFees();
            for (ArrearsDetailBean.DetailsBean.FeesBean feeBean : feesBeanList) {
                if (feeBean == null) {
                    continue;
                }
                if (feeBean.isClick()) {
                    roomId = String.valueOf(detailsBean.getRoomID());
                    fees += feeBean.getCostName() + ",";
                    feesIds += feeBean.getFeesID() + ",";
                }
            }
        }
        // Trims the trailing comma from both joined strings, so "A,B," becomes "A,B" and "12,15,"
        // becomes "12,15".
        if (!StringUtils.isEmpty(fees) && fees.contains(",")) {
            fees = fees.substring(0, fees.length() - 1);
        }
        if (!StringUtils.isEmpty(feesIds) && feesIds.contains(",")) {
            feesIds = feesIds.substring(0, feesIds.length() - 1);
        }
        if (StringUtils.isEmpty(feesIds)) {
            view.showMsg("请选择费项");
            return;
        }

        // Builds whose VERSION_TYPE string resource starts with "xianggang" create an order from
        // the fee ids instead of opening the payment screen. Every other build passes the names,
        // ids, room and customer straight to toPaymentActivity.
        if (App.getApplication().getString(R.string.VERSION_TYPE).startsWith("xianggang")){
            requestGenerateOrder(feesIds,roomId);
        }else {
            view.toPaymentActivity(fees, feesIds, roomId ,custId);
        }
    }

    @Override
    public void openCustomerDetail() {
        view.toCustomerDetail(custId);
    }


    /**
     * Builds the order payload ({"Type": 1, "Data": [{"FeesId": ...}, ...]}) from the comma-separated fee ids.
     */
    private void requestGenerateOrder(String feesId, String roomId) {
        String data = "";
        // Several ids are split and each one becomes its own {"FeesId": id} object. A lone id is
        // wrapped in a one-element array directly.
        if (feesId.contains(",")) {
            String[] split = feesId.split(",");
            for (int i = 0; i < split.length; i++) {
                JSONArray dataArr = new JSONArray();
                JSONObject dataObj = null;
                try {
                    dataObj = new JSONObject();
                    dataObj.put("FeesId", split[i]);

                    dataArr.put(dataObj);
                    // Each object is serialised inside a one-element array and the brackets are
                    // cut off. That leaves the bare object plus a comma, such as {"FeesId":"12"},
                    // appended to data.
                    String tmp = dataArr.toString();
                    data += tmp.substring(1, tmp.length() - 1) + ",";
                } catch (JSONException e) {
                    // Any JSON error replaces the whole payload with an empty array and stops the
                    // loop.
                    data = "[]";
                    break;
                }
            }
        } else {
            JSONArray objects = new JSONArray();
            JSONObject dataObj = null;
            try {
                dataObj = new JSONObject();
                dataObj.put("FeesId", feesId);
                objects.put(dataObj);
                data = objects.toString();
            } catch (JSONException e) {
                data = "[]";
            }
        }
        // Only the multi-id path leaves a trailing comma to strip and needs brackets, so
        // {..12..},{..15..}, becomes [{..12..},{..15..}]. The single-id array and the "[]"
        // fallback contain no comma and pass through unchanged.
        if (!StringUtils.isEmpty(data) && data.contains(",")) {
            data = "[" + data.substring(0, data.length() - 1) + "]";
        }
        // Example for ids "12,15": {"Type": 1, "Data":[{"FeesId":"12"},{"FeesId":"15"}]}.
        data = "{" +
                "\"Type\": 1, " +
                "\"Data\":" + data + "}";

        // The argument order is room id first, then customer id, then the payload.
        view.getGenerateOrder(roomId,custId,data);
    }






}
