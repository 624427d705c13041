/*
 * Shows the payment QR code and waits for the order to be settled. onCreate binds the layout and
 * hands the launching Intent to QrCodePresenterImpl, which works through the view methods here for
 * the image, title and status checks. queryOrderStatus asks the server about one order: a true
 * result ends in a dialog whose button closes the page, while a false result or a failure asks the
 * presenter to poll again. onDestroy switches polling off so the loop does not outlive the page.
 */
package tw.pelrolio.android.ui.LinePayment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.MessageDialog;

import java.io.File;

import tw.pelrolio.android.R;
import tw.pelrolio.android.databinding.ActivityPaymentCodeBinding;
import tw.pelrolio.android.inspectionplan.api.InspectionPlanApi;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.LinePayment.contract.QrCodeContract;
import tw.pelrolio.android.ui.LinePayment.presenter.QrCodePresenterImpl;

/**
 * @Dw:支付二维码显示页.
 */
public class QrCodeActivity extends BaseActivity implements QrCodeContract.QrCodeView {

    /**
     * Extra keys that PaymentActivity.toQrCodeActivity fills with the order number, code and pay
     * title.
     */
    public static final String MerOrderNo = "merOrderNo";
    public static final String Code = "code";
    public static final String PayTitle = "PayTitle";
    private ActivityPaymentCodeBinding qrCodeBinding;
    private QrCodeContract.QrCodePresenter qrCodePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set before the presenter is created and handleIntent runs, since the view
        // setters it may call read views through qrCodeBinding.
        qrCodeBinding = DataBindingUtil.setContentView(this, R.layout.activity_pament_code);
        qrCodePresenter = new QrCodePresenterImpl(this);
        qrCodePresenter.handleIntent(getIntent());
    }

    /**
     * @Dw:初始化ActionBar
     */
    @Override
    public void initActionBar() {
        setSupportActionBar(qrCodeBinding.includeToolbar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        qrCodeBinding.includeToolbar.tvTitle.setText("支付二维码");
    }

    /**
     * @Dw:退出支付二维码页.
     */
    @Override
    public void exit() {
        finish();
    }

    /**
     * @param data 二维码图片路径.
     * @Dw:加载二维码图片.
     */
    @Override
    public void setImage(String data) {
        // Any string containing "http" is loaded as a URL; anything else is loaded as a local file
        // path, for example "/cache/qr.png". The placeholder shows until loading finishes.
        if (data.contains("http")) Picasso.with(this).load(data).placeholder(R.mipmap.my_user).into(qrCodeBinding.ivQrCode);
        else Picasso.with(this).load(new File(data)).placeholder(R.mipmap.my_user).into(qrCodeBinding.ivQrCode);
    }

    /**
     * @param bitmap 二维码Bitmap.
     * @Dw:加载二维码图片.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Draws an already decoded Bitmap straight into the same ImageView, replacing whatever was
        // there before.
        qrCodeBinding.ivQrCode.setImageBitmap(bitmap);
    }

    /**
     * @param orderNo 订单编号.
     * @Dw:查询订单状态.
     */
    @Override
    public void queryOrderStatus(String orderNo) {
        addRequest(InspectionPlanApi.queryOrderStatus(orderNo), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                parseOrderStatusResponse((String) response);
            }

            protected void parseOrderStatusResponse(String response) {
                BaseResponseBean baseResponseBean = new Gson().fromJson(response, new TypeToken<BaseResponseBean>() {
                }.getType());
                // A true result ends the wait: its data text is shown, and only pressing the OK
                // button closes the page. A false result triggers another poll.
                if (baseResponseBean.isResult()) {
                    MessageDialog messageDialog = new MessageDialog(QrCodeActivity.this);
                    messageDialog.create().reset().setTitle("提示").setMessage(baseResponseBean.getData().toString())
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    exit();
                                }
                            }).show();
                } else qrCodePresenter.startPolling();
            }

            // A failed request keeps polling too, so a passing network error does not end the wait.
            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                qrCodePresenter.startPolling();
            }

            // Polling requests show no progress indicator, so repeated checks stay silent.
            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * @param title Title.
     * @Dw:设置支付类型Title.
     */
    @Override
    public void setTvPayTitle(String title) {
        qrCodeBinding.tvPayTitle.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // As on the payment page, every menu item counts as handled, and only home closes the
        // page.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling is switched off however the page ends, whether by home, Back or the dialog's
        // exit.
        qrCodePresenter.setPolling(false);
    }
}
