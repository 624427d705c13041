/*
 * Drives the payment screen. handleIntent stores the fee, room and customer IDs from the intent,
 * sets up the view and starts the fee query. The view feeds the query result to showPaymentDetail,
 * which records the amount and fee end date that showQrCode and sendNotice use later. pay and
 * payForSms rebuild the fee IDs into a JSON body and fire a view request. setPayType picks the
 * payment method that is sent and shown.
 */
package tw.pelrolio.android.ui.LinePayment.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Linepayment.PaymentBean;
import tw.pelrolio.android.bean.Linepayment.PaymentDetailBean;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.ui.LinePayment.contract.PaymentContract;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter {

    /**
     * Values copied from the intent in handleIntent, which replaces these empty-string defaults;
     * getStringExtra gives null for a missing extra.
     */
    private String costTitle;
    private String feesIds;
    private String roomId;
    private String custId;

    private final PaymentContract.PaymentView view;
    private final UserManager userSession;

    /**
     * Raw amount text from the last PaymentDetailBean; it stays empty until showPaymentDetail
     * runs, so an earlier QR title would read "元" with no number.
     */
    private String amount;
    /**
     * Payment method sent by pay(). 1 and 2 match the two radio images in setPayType, and
     * showQrCode uses the first title for 1 and the second for any other value.
     */
    private int payType;
    /**
     * Fee end date from the detail bean; null until showPaymentDetail runs, and sendNotice stores
     * its reformatted value back here.
     */
    private String feesEndDate;

    public PaymentPresenterImpl(PaymentContract.PaymentView view) {
        this.view = view;
        userSession = UserManagerFactory.getInstance();
        payType = 1;
        amount = "";

        costTitle = "";
        feesIds = "";
        roomId = "";
        custId = "";
    }

    @Override
    public void handleIntent(Intent intent) {
        costTitle = intent.getStringExtra("costTitle");
        feesIds = intent.getStringExtra("mFeesID");
        roomId = intent.getStringExtra("mRoomID");
        custId = intent.getStringExtra("mCustID");

        // With no fee IDs a message shows and the screen exits after 1000 ms, but the setup below
        // still runs; queryFeesInfo repeats the check and sends nothing.
        if (StringUtils.isEmpty(feesIds)) {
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

        queryFeesInfo();
    }

    private void queryFeesInfo() {
        if (!StringUtils.isEmpty(feesIds)) {

            StringBuilder feesLines = new StringBuilder();
            try {
                // Each ID is wrapped in a one-element array whose brackets are then cut off,
                // leaving a bare object plus a comma: "a,b" gives {"FeesID":"a"},{"FeesID":"b"},
                // here.
                if (feesIds.contains(",")) {
                    String[] split = feesIds.split(",");
                    JSONArray array;
                    JSONObject object;
                    String data;
                    for (String feesId : split) {
                        array = new JSONArray();
                        object = new JSONObject();
                        object.put("FeesID", feesId);
                        array.put(object);
                        data = array.toString();
                        data = data.substring(1, data.length() - 1);
                        feesLines.append(data).append(",");
                    }
                } else {
                    JSONArray array = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("FeesID", feesIds);
                    array.put(object);
                    // A single ID gives a full array such as [{"FeesID":"a"}], which has no comma,
                    // so the wrapping step below leaves it alone.
                    feesLines = new StringBuilder(array.toString());
                }
            } catch (JSONException e) {
                // On a JSON error the list falls back to an empty array, which also passes the
                // next step unchanged.
                feesLines = new StringBuilder("[]");
            }
            // Only the comma-joined form reaches here: the trailing comma is dropped and brackets
            // are added, so the example above becomes [{"FeesID":"a"},{"FeesID":"b"}].
            if (!StringUtils.isEmpty(feesLines.toString()) && feesLines.toString().contains(",")) {
                feesLines = new StringBuilder("[" + feesLines.substring(0, feesLines.length() - 1) + "]");
            }

            Log.e("查看dataBase前", feesLines.toString());

            // The fee list is sent as a Base64-encoded JSON array
            feesLines = new StringBuilder(Base64.encodeToString(feesLines.toString().getBytes(), Base64.DEFAULT));
            // Base64.DEFAULT line-wraps its output, and those newlines stay in the string passed
            // to the view. Null or empty room and customer IDs are sent as empty strings.
            view.getQueryFeesInfo(StringUtils.isEmpty(roomId) ? "" : roomId, StringUtils.isEmpty(custId) ? "" : custId, feesLines.toString());
        }
    }

    @Override
    public void setPayType(int type) {
        // The type is stored even when it is neither 1 nor 2; the radio images are then left as
        // they were.
        payType = type;
        switch (type) {
            case 1:
                view.setImAlipayResource(R.mipmap.radio_button_checked);
                view.setImWechatResource(R.mipmap.radio_button_unchecked);
                break;
            case 2:
                view.setImAlipayResource(R.mipmap.radio_button_unchecked);
                view.setImWechatResource(R.mipmap.radio_button_checked);
                break;
        }
    }

    @Override
    public void pay() {
        // Builds the same list as queryFeesInfo, but with the key "FeesId" and no Base64: "a,b"
        // ends as {"Type": 1, "Data":[{"FeesId":"a"},{"FeesId":"b"}]}.
        StringBuilder feesList = new StringBuilder();
        try {
            if (feesIds.contains(",")) {
                String[] split = feesIds.split(",");
                JSONArray array;
                JSONObject object;
                String data;
                for (String feesId : split) {
                    array = new JSONArray();
                    object = new JSONObject();
                    object.put("FeesId", feesId);
                    array.put(object);
                    data = array.toString();
                    data = data.substring(1, data.length() - 1);
                    feesList.append(data).append(",");
                }
            } else {
                JSONArray array = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("FeesId", feesIds);
                array.put(object);
                feesList = new StringBuilder(array.toString());
            }
        } catch (JSONException e) {
            feesList = new StringBuilder("[]");
        }

        if (!StringUtils.isEmpty(feesList.toString()) && feesList.toString().contains(",")) {
            feesList = new StringBuilder("[" + feesList.substring(0, feesList.length() - 1) + "]");
        }

        feesList = new StringBuilder("{\"Type\": 1, \"Data\":" + feesList + "}");
        Log.e("查看dataBase前", feesList.toString());
        // Usernames containing "1301" are sent through the ZT payment request
        if (userSession.getLoginUser().getUsername().contains("1301")) {
            // Both branches send the same arguments; only the view request differs.
            view.postOnPayZT(StringUtils.isEmpty(roomId) ? "" : roomId,
                    StringUtils.isEmpty(custId) ? "" : custId,
                    payType,
                    30,
                    feesList.toString());
        } else {
            view.postOnPay(StringUtils.isEmpty(roomId) ? "" : roomId,
                    StringUtils.isEmpty(custId) ? "" : custId,
                    payType,
                    30,
                    feesList.toString());
        }
    }

    @Override
    public void payForSms() {
        try {
            // userInfo may be null, in which case the community ID is sent as an empty string.
            UserInfo userInfo = userSession.getUserInfo();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Type", 1);
            // Each ID of the comma list becomes one {"FeesId":...} object, as in the pay body.
            JSONArray array = new JSONArray();
            // JSONArray joins the objects itself, so no trailing-comma trimming or single-ID
            // branch is needed here.
            for (String feesId : feesIds.split(",")) {
                array.put(new JSONObject().put("FeesId", feesId));
            }
            jsonObject.put("Data", array);
            Log.e("查看dataBase前", jsonObject.toString());
            view.postOnPayHYForSMS(userInfo == null ? "" : String.valueOf(userInfo.getCommID()),
                    StringUtils.isEmpty(roomId) ? "" : roomId,
                    StringUtils.isEmpty(custId) ? "" : custId,
                    jsonObject.toString());
        } catch (JSONException e) {
            // A JSON error only prints the stack trace; no request is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void sendNotice(String payLink) {
        // feesEndDate is put into the "yyyy-MM月" form. Empty text uses the current date, dashed
        // text is parsed as "yyyy-MM-dd HH:mm:ss", slashed text as "yyyy/MM/dd HH:mm:ss", and any
        // other text is used unchanged.
        if (StringUtils.isEmpty(feesEndDate)) {
            feesEndDate = DateUtils.getCurrentDate("yyyy-MM月");
        } else if (feesEndDate.contains("-")) {
            feesEndDate = DateUtils.convertDate(feesEndDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM月");
        } else if (feesEndDate.contains("/")) {
            feesEndDate = DateUtils.convertDate(feesEndDate, "yyyy/MM/dd HH:mm:ss", "yyyy-MM月");
        }

        String message = "尊敬的客户：截止到" +
                feesEndDate +
                "您的缴费订单已生成，请点击" +
                payLink +
                "完成缴费，如已缴费请忽略此短信，祝您生活愉快！";

        // The message is only shown in the view's dialog; this method does not send it.
        view.showNoticeDialog(message);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showPaymentDetail(PaymentDetailBean bean) {
        // A null bean changes nothing, leaving amount and feesEndDate as they were.
        if (bean != null) {
            // amount keeps String.valueOf of the bean value for the QR title, while the label
            // below shows two decimals. format without a Locale follows the device default, hence
            // the suppressed lint warning.
            amount = String.valueOf(bean.getAmount());
            feesEndDate = bean.getFeesEndDate();
            view.setTvHouseAddrText(bean.getCommName());
            view.setTvAmountText(String.format("%.2f", Double.valueOf(bean.getAmount())));
            view.setTvPaymentDataText("费用期间：" + bean.getFeesStateDate() + "至" +
                    bean.getFeesEndDate());
            view.setTvPaymentContentText("( 费用项目：" +
                    bean.getCostName() +
                    " )");
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void showQrCode(PaymentBean bean) {
        if (bean != null) {

            // The title shows amount as stored, unformatted, after a method prefix chosen by
            // payType.
            String payTitle = (payType == 1 ?
                    "支付宝支付：" : "微信支付:") +
                    amount + "元";

            // The bean's order number is passed as the merOrderNo argument.
            view.toQrCodeActivity(bean.getOrderSN(), bean.getQrCode(), payTitle);
        }
    }
}
