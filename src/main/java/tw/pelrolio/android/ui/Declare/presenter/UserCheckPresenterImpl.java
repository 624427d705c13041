/*
 * Runs the scan screen. A pass click opens the scanner, and the scanned code goes to the view to
 * fetch the record. A record with a warning message shows a dialog; otherwise it goes straight to
 * the fragment. onExitClick later hands the held record to the fragment.
 */
package tw.pelrolio.android.ui.Declare.presenter;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.ui.Declare.contract.ScanContract;
import tw.pelrolio.android.utils.StringUtils;

public class UserCheckPresenterImpl implements ScanContract.ScanPresenter {

    private ScanContract.ScanView view;
    private UserCheckScanBean scanBean;

    public UserCheckPresenterImpl(ScanContract.ScanView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initActionBar();
        view.initTabLayout();
        view.initListener();
    }

    @Override
    public void onPassClick() {
        view.toScan();
    }

    @Override
    public void onCardScanned(String code) {
        view.getScanPassCard(code);
    }

    @Override
    public void onScanResult(UserCheckScanBean result) {
        // Stored even when null, so an onExitClick after a null result passes null to setFragment.
        scanBean = result;
        if (result != null) {
            // A non-empty warning holds back the fragment until onExitClick.
            if (!StringUtils.isEmpty(result.getWarningMessage())) {
                view.showDialog(result.getWarningMessage());
            } else {
                view.setFragment(result);
            }
        }
    }

    @Override
    public void onExitClick() {
        view.setFragment(scanBean);
    }

}
