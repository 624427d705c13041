/*
 * Checks people in and out with a scanned pass card. The presenter drives the flow: it asks for
 * the scanner through toScan, gets the code back through onCardScanned, and has getScanPassCard
 * fetch the card. It then either shows the card's warning through showDialog or hands the card to
 * setFragment. The two fragments share one container, and the last card is kept so the records tab
 * can reload it.
 */
package tw.pelrolio.android.ui.Declare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.MessageDialog;

import standin.device.ScannerActivity;
import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;
import tw.pelrolio.android.ui.Declare.contract.ScanContract;
import tw.pelrolio.android.ui.Declare.fragment.HistoryFragment;
import tw.pelrolio.android.ui.Declare.fragment.RegisterFragment;
import tw.pelrolio.android.ui.Declare.presenter.UserCheckPresenterImpl;

/**
 * 人员放行: scans a pass card and hands it to two tabs, the check-in/out form and the card's records.
 * A card with a warning shows it first; 确定 goes on to the tabs.
 */
public class UserCheckActivity extends BaseActivity implements ScanContract.ScanView {
    /**
     * Request code that matches the scanner's answer in onActivityResult.
     */
    private static final int REQUEST_SCAN = 1;
    private ScanContract.ScanPresenter presenter;
    private RegisterFragment registerFragment;
    private HistoryFragment historyFragment;
    /**
     * The last card given to setFragment; it stays null until the first card is shown.
     */
    private UserCheckScanBean shownCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_check);
        presenter = new UserCheckPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("人员放行");
    }

    @Override
    public void initTabLayout() {
        registerFragment = new RegisterFragment();
        historyFragment = new HistoryFragment();
        // Both fragments are added to the same container at once. commitNow makes sure they are
        // attached before selectTab hides and shows them in the same call.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, registerFragment)
                .add(R.id.fl_content, historyFragment).commitNow();
        selectTab(false);
    }

    /** Shows the form or the records; showing the records reads the shown card's records again. */
    private void selectTab(boolean history) {
        ((TextView) findViewById(R.id.tv_tab_register)).setTextColor(ContextCompat.getColor(this,
                history ? R.color.text_color : R.color.text_blue));
        ((TextView) findViewById(R.id.tv_tab_history)).setTextColor(ContextCompat.getColor(this,
                history ? R.color.text_blue : R.color.text_color));
        if (history) {
            getSupportFragmentManager().beginTransaction().hide(registerFragment).show(historyFragment).commitNow();
            // Before any card is scanned there is nothing to reload, so the tab just shows the
            // empty records.
            if (shownCard != null) {
                historyFragment.onScanResult(shownCard);
            }
        } else {
            getSupportFragmentManager().beginTransaction().hide(historyFragment).show(registerFragment).commitNow();
        }
    }

    @Override
    public void initListener() {
        // The scan button only tells the presenter, which decides when to open the scanner.
        findViewById(R.id.btn_scan).setOnClickListener(v -> presenter.onPassClick());
        findViewById(R.id.tv_tab_register).setOnClickListener(v -> selectTab(false));
        findViewById(R.id.tv_tab_history).setOnClickListener(v -> selectTab(true));
    }

    @Override
    public void setFragment(UserCheckScanBean bean) {
        shownCard = bean;
        // Both tabs get the same card, so switching tabs shows data for one card only.
        registerFragment.onScanResult(bean);
        historyFragment.onScanResult(bean);
    }

    @Override
    public void toScan() {
        startActivityForResult(new Intent(this, ScannerActivity.class), REQUEST_SCAN);
    }

    @Override
    public void showDialog(String message) {
        // The dialog's only button goes through the presenter's onExitClick, which decides what
        // happens next.
        new MessageDialog(this).create().reset().setTitle("提示").setMessage(message)
                .setPositiveButton("确定", v -> presenter.onExitClick()).show();
    }

    @Override
    public void getScanPassCard(String cardId) {
        addRequest(ApiService.getScanPassCard(cardId), new ArrearsObserver<UserCheckScanBean>(this) {
            @Override
            protected void onSuccess(BaseResponse<UserCheckScanBean> response) {
                // The fetched card goes back to the presenter, not straight to the fragments, so
                // the warning check runs first.
                presenter.onScanResult(response.getData());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a missing intent is ignored, and the screen stays as it was.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            presenter.onCardScanned(data.getStringExtra(ScannerActivity.RESULT));
        }
    }
}
