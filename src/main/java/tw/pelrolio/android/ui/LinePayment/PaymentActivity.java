/*
 * Runs the online fee payment screen as the view half of a view–presenter pair: onCreate binds the
 * layout, creates PaymentPresenterImpl with this activity and hands it the launching Intent. Click
 * handlers forward the pay-type choice, pay and SMS actions to the presenter. The request methods
 * here send network calls through addRequest. Each request's observer parses the JSON reply with
 * Gson or JSONObject and either returns the parsed result to the presenter or shows the server's
 * message. paymentBinding and paymentPresenter are the shared state: both are set in onCreate and
 * used by every later callback.
 */
package tw.pelrolio.android.ui.LinePayment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.MessageDialog;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.ActivityPaymentBinding;
import tw.pelrolio.android.bean.Linepayment.PaymentBean;
import tw.pelrolio.android.bean.Linepayment.PaymentDetailBean;
import tw.pelrolio.android.inspectionplan.api.InspectionPlanApi;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.LinePayment.contract.PaymentContract;
import tw.pelrolio.android.ui.LinePayment.presenter.PaymentPresenterImpl;
import tw.pelrolio.android.utils.StringUtils;

/**
 * @Dw:在线缴费活动.
 */
public class PaymentActivity extends BaseActivity implements PaymentContract.PaymentView {

    /**
     * Set once in onCreate; initActionBar, initListener and every text or image setter read their
     * views through it, so none of them may run before setContentView has returned.
     */
    private ActivityPaymentBinding paymentBinding;
    private PaymentContract.PaymentPresenter paymentPresenter;
    /**
     * Public key names for room, customer, cost title, amount, fee IDs and title; this class only
     * defines them, and the presenter receives the whole Intent in handleIntent.
     */
    public static final String RoomID = "mRoomID";
    public static final String CustID = "mCustID";
    public static final String CostTitle = "costTitle";
    public static final String Amount = "amount";
    public static final String FeesID = "mFeesID";
    public static final String Title = "Title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before the presenter is created, because any view callback
        // the presenter makes dereferences paymentBinding.
        paymentBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment);
        paymentPresenter = new PaymentPresenterImpl(this);
        // handleIntent comes last so that, if the presenter calls back into the view here, both
        // fields are already assigned.
        paymentPresenter.handleIntent(getIntent());
    }

    /**
     * @Dw:初始化ActionBar
     */
    @Override
    public void initActionBar() {
        setSupportActionBar(paymentBinding.includeToolbar.toolbar);
        // Empties the built-in toolbar title so only the custom tvTitle text shows;
        // getSupportActionBar() is non-null here only because setSupportActionBar ran just before.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        paymentBinding.includeToolbar.tvTitle.setText("在线收费");
    }

    /**
     * @Dw:初始化点击事件
     */
    @Override
    public void initListener() {
        //支付宝点击
        paymentBinding.layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view reports the chosen option only as a number, 1 for this layout and 2 for
                // the other; the option icons change only through setImAlipayResource and
                // setImWechatResource.
                paymentPresenter.setPayType(1);
            }
        });
        //微信点击
        paymentBinding.layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentPresenter.setPayType(2);
            }
        });
        //支付点击
        paymentBinding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay and SMS taps pass no arguments, so the pay type, IDs and fee lines must
                // already be held by the presenter.
                paymentPresenter.pay();
            }
        });
        //发送支付补充短信提示
        paymentBinding.btnSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentPresenter.payForSms();
            }
        });
    }

    /**
     * @param imResource 资源ID.
     * @Dw:设置支付宝Img资源.
     */
    @Override
    public void setImAlipayResource(int imResource) {
        paymentBinding.imAlipay.setImageResource(imResource);
    }

    /**
     * @param imResource 资源ID.
     * @Dw:设置微信Img资源.
     */
    @Override
    public void setImWechatResource(int imResource) {
        paymentBinding.imWechat.setImageResource(imResource);
    }

    /**
     * @param houseAddrText 房号.
     * @Dw:设置房号.
     */
    @Override
    public void setTvHouseAddrText(String houseAddrText) {
        paymentBinding.tvHouseAddr.setText(houseAddrText);
    }

    /**
     * @param amountText 金额.
     * @Dw:设置金额.
     */
    @Override
    public void setTvAmountText(String amountText) {
        paymentBinding.tvAmount.setText(amountText);
    }

    /**
     * @param paymentContentText 缴费内容.
     * @Dw:设置缴费内容.
     */
    @Override
    public void setTvPaymentContentText(String paymentContentText) {
        paymentBinding.tvPaymentContent.setText(paymentContentText);
    }

    /**
     * @param paymentDataText 缴费时间.
     * @Dw:设置缴费时间.
     */
    @Override
    public void setTvPaymentDataText(String paymentDataText) {
        paymentBinding.tvPaymentData.setText(paymentDataText);
    }

    /**
     * @param mRoomID    房间ID.
     * @param mCustID    住户ID.
     * @param payWayID   支付类型.
     * @param orderFlag  订单标志.
     * @param mFeesLines 缴费明细.
     * @Dw:线上缴费.
     */
    @Override
    public void postOnPayZT(String mRoomID, String mCustID, int payWayID, int orderFlag, String mFeesLines) {
        // Sends room, customer, pay way and fee lines through onPayZT and handles the reply the
        // same way postOnPay does.
        addRequest(InspectionPlanApi.onPayZT(mRoomID, mCustID, payWayID, mFeesLines), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                // The observer hands over an Object; the cast assumes the API delivers the raw
                // reply body as a String, and any other type throws ClassCastException here.
                parsePaymentResponse((String) response);
            }

            protected void parsePaymentResponse(String response) {
                BaseResponseBean baseResponseBean = new Gson().fromJson(response, new TypeToken<BaseResponseBean>() {
                }.getType());
                // getData() is turned back into a JSON string with toString and parsed a second
                // time; if data is null, either branch throws NullPointerException.
                if (baseResponseBean.isResult()) {
                    PaymentBean paymentBean = new Gson().fromJson(baseResponseBean.getData().toString(), new TypeToken<PaymentBean>() {
                    }.getType());
                    paymentPresenter.showQrCode(paymentBean);
                } else showMsg(baseResponseBean.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                // Failures show only the message text; isNetWorkError and the exception do not
                // lead to a different reaction.
                showMsg(message);
            }

            @Override
            protected void onStart() {
                // onStart and onFinish bracket the request with the progress indicator.
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * @param mRoomID    房间ID.
     * @param mCustID    住户ID.
     * @param payWayID   支付类型.
     * @param orderFlag  订单标志.
     * @param mFeesLines 缴费明细.
     * @Dw:线上缴费.
     */
    @Override
    public void postOnPay(String mRoomID, String mCustID, int payWayID, int orderFlag, String mFeesLines) {
        // Unlike postOnPayZT, this call also passes orderFlag to the API.
        addRequest(InspectionPlanApi.onPay(mRoomID, mCustID, payWayID, orderFlag, mFeesLines), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                parsePaymentResponse((String) response);
            }

            protected void parsePaymentResponse(String response) {
                BaseResponseBean baseResponseBean = new Gson().fromJson(response, new TypeToken<BaseResponseBean>() {
                }.getType());
                // isResult picks the branch: true means data holds a payment object, which is
                // parsed into PaymentBean and handed to showQrCode; false means data is treated as
                // the error text and shown to the user.
                if (baseResponseBean.isResult()) {
                    PaymentBean paymentBean = new Gson().fromJson(baseResponseBean.getData().toString(), new TypeToken<PaymentBean>() {
                    }.getType());
                    paymentPresenter.showQrCode(paymentBean);
                } else showMsg(baseResponseBean.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    /**
     * @param mCommID    小区ID.
     * @param mRoomID    房间ID.
     * @param mCustID    住户ID.
     * @param mFeesLines 缴费明细.
     * @Dw:发送欠费催缴短信.
     */
    @Override
    public void postOnPayHYForSMS(String mCommID, String mRoomID, String mCustID, String mFeesLines) {
        // Asks the notice endpoint given as the first argument to build the arrears reminder text
        // for the community, room, customer and fee lines.
        addRequest(InspectionPlanApi.onPayHYForSMS("http://notice.example", mCommID, mRoomID, mCustID, mFeesLines), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                parseSmsResponse((String) response);
            }

            protected void parseSmsResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is read with JSONObject, not BaseResponseBean; optLong and
                    // optString give 0 and an empty string for missing keys, so a reply without
                    // status falls into the else branch and shows msg.
                    final long status = jsonObject.optLong("status");
                    final String data = jsonObject.optString("data");
                    final String msg = jsonObject.optString("msg");
                    // The presenter and message calls are posted through runOnUiThread, so they
                    // run on the main thread whichever thread delivered the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: status 200 with data "text" passes "text" to sendNotice;
                            // status 500 with msg "err" shows "err".
                            if (status == 200) {
                                paymentPresenter.sendNotice(data);
                            } else showMsg(msg);
                        }
                    });
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only logged, and the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            // This request shows no progress indicator, unlike the payment and fee queries.
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * @param data 短信.
     * @Dw:显示提醒.
     */
    @Override
    public void showNoticeDialog(final String data) {
        // Shows the reminder text with a cancel button that has no listener and a copy button that
        // copies the text and opens the chat app.
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.create().reset().setTitle("提示")
                .setMessage(data)
                .setNegativeButton("取消", null)
                .setPositiveButton("复制到微信", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copying and launching happen only when the checked package is installed;
                        // otherwise only a notice appears and nothing is copied.
                        if (StringUtils.isAppInstalled(PaymentActivity.this, "com.tencent.mm")) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("欠费催缴短信", data);
                            // requireNonNull turns a missing clipboard service into an immediate
                            // NullPointerException.
                            Objects.requireNonNull(cmb).setPrimaryClip(clipData);
                            showMsg("已成功将欠费催缴短信复制到剪切板");
                            // The package's own launch intent is used only for its launcher
                            // component; a new MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK
                            // starts that component in its own task, and if there is no launch
                            // intent, requireNonNull below throws.
                            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                            Intent launchIntent = new Intent("android.intent.action.MAIN");
                            launchIntent.addCategory("android.intent.category.LAUNCHER");
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            launchIntent.setComponent(Objects.requireNonNull(intent).getComponent());
                            startActivity(launchIntent);
                        } else showMsg("您还未安装微信");
                    }
                })
                .show();
    }

    /**
     * @Dw:退出支付页.
     */
    @Override
    public void exit() {
        finish();
    }

    /**
     * @Dw:去支付二维码显示页.
     */
    @Override
    public void toQrCodeActivity(String merOrderNo, String code, String payTitle) {
        // SINGLE_TOP reuses a QrCodeActivity already at the top of the stack; the finish after
        // startActivity removes this payment page, so Back from the QR page does not return here.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, QrCodeActivity.class);
        intent.putExtra(QrCodeActivity.MerOrderNo, merOrderNo);
        intent.putExtra(QrCodeActivity.Code, code);
        intent.putExtra(QrCodeActivity.PayTitle, payTitle);
        startActivity(intent);
        finish();
    }

    /**
     * @param mRoomID    房间ID.
     * @param mCustID    住户ID.
     * @param mFeesLines 缴费明细.
     * @Dw:查询缴费详情.
     */
    @Override
    public void getQueryFeesInfo(String mRoomID, String mCustID, String mFeesLines) {
        // Loads fee details: a true result is parsed into PaymentDetailBean and passed to
        // showPaymentDetail, and any other result shows data as the message.
        addRequest(InspectionPlanApi.queryFeesInfo(mRoomID, mCustID, mFeesLines), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                parseFeesResponse((String) response);
            }

            protected void parseFeesResponse(String response) {
                BaseResponseBean baseResponseBean = new Gson().fromJson(response, new TypeToken<BaseResponseBean>() {
                }.getType());
                if (baseResponseBean.isResult()) {
                    PaymentDetailBean paymentDetailBean = new Gson().fromJson(baseResponseBean.getData().toString(), new TypeToken<PaymentDetailBean>() {
                    }.getType());
                    paymentPresenter.showPaymentDetail(paymentDetailBean);
                } else showMsg(baseResponseBean.getData().toString());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home closes the page, and every other item is also reported as handled because true is
        // returned unconditionally.
        return true;
    }
}
