/*
 * Shows a payment QR code and polls the order it belongs to. handleIntent checks the code and
 * order number, then either schedules an exit or displays the code and starts polling. Each
 * startPolling call waits five seconds off the main thread and asks the view to query the order,
 * while setPolling gates later rounds.
 */
package tw.pelrolio.android.ui.LinePayment.presenter;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.ui.LinePayment.contract.QrCodeContract;
import tw.pelrolio.android.utils.StringUtils;
import tw.pelrolio.android.view.RQCode;

public class QrCodePresenterImpl implements QrCodeContract.QrCodePresenter {

    private QrCodeContract.QrCodeView view;
    private String code;
    private String payTitle;
    private String merOrderNo;
    /**
     * Checked only when a round is scheduled; clearing it does not stop a round that is already
     * sleeping.
     */
    private boolean polling;

    public QrCodePresenterImpl(QrCodeContract.QrCodeView view) {
        this.view = view;
        polling = true;
    }

    @Override
    public void handleIntent(Intent data) {
        payTitle = data.getStringExtra("PayTitle");
        code = data.getStringExtra("code");
        merOrderNo = data.getStringExtra("merOrderNo");

        // Without a code or order number the screen exits after 1000 ms and no polling starts.
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(merOrderNo)) {
            view.showMsg("二维码生成失败");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            }, 1000);
        } else {
            view.initActionBar();
            showQrCode();
        }
    }

    private void showQrCode() {
        view.setTvPayTitle(payTitle);
        try {
            String versionType = App.getApplication().getString(R.string.VERSION_TYPE);

            // Builds whose VERSION_TYPE starts with "xianggang" load code as an image URL; all
            // others encode it into a bitmap here.
            if (versionType.startsWith("xianggang")) {
                view.setImage(code);
            } else {
                Bitmap bitmap = RQCode.Create2DCode(code);
                view.setImageBitmap(bitmap);
            }

        } catch (WriterException e) {
            // If encoding fails no image is set, but polling still starts.
            e.printStackTrace();
        }
        startPolling();
    }

    @Override
    public void startPolling() {
        if (polling) {
            // Waits five seconds in the background, then posts the order status query
            x.task().run(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // x.task().post runs the query on the UI thread, where view code must run.
                    x.task().post(new Runnable() {
                        @Override
                        public void run() {
                            view.queryOrderStatus(merOrderNo);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void setPolling(boolean polling) {
        this.polling = polling;
    }
}
