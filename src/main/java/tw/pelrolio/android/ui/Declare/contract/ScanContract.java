/*
 * Pairs a view and presenter for a scan screen. The presenter gets scanned card ids, the request
 * result, and pass or exit taps. The view can launch the scanner, request card data by id, show a
 * message dialog and build a fragment from a UserCheckScanBean.
 */
package tw.pelrolio.android.ui.Declare.contract;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;

public interface ScanContract {
    interface ScanView extends ActivityDelegate {
        void initActionBar();

        void setFragment(UserCheckScanBean bean);

        void initTabLayout();

        void initListener();

        void toScan();

        void showDialog(String message);

        void getScanPassCard(String cardId);
    }

    interface ScanPresenter {
        void start();

        void onCardScanned(String cardId);

        void onScanResult(UserCheckScanBean result);

        void onPassClick();

        void onExitClick();
    }
}
