/*
 * Declares the QR-code payment screen's view and presenter: the presenter reads the order from the
 * intent, shows the code as a URL image or a generated bitmap, and asks the view to query the
 * order status after a delay while polling is on.
 */
package tw.pelrolio.android.ui.LinePayment.contract;

import android.content.Intent;
import android.graphics.Bitmap;

public interface QrCodeContract {

    interface QrCodeView {
        void initActionBar();

        void setTvPayTitle(String title);

        void showMsg(String msg);

        void exit();

        void setImage(String url);

        void setImageBitmap(Bitmap bitmap);

        void queryOrderStatus(String merOrderNo);

        void postDelayed(Runnable runnable, long delayMillis);
    }

    interface QrCodePresenter {
        void handleIntent(Intent data);

        void startPolling();

        void setPolling(boolean polling);
    }
}
