package tw.pelrolio.android.ui.Search.presenter;

import android.content.Intent;

import tw.pelrolio.android.ui.Search.contract.CustomerInfoContract;

/**
 * The customer lookup's host: the extra "CustID" is required ("参数异常" and exit without it);
 * "CustName", when a caller hands it, is the title.
 */
public class CustomerInfoPresenter implements CustomerInfoContract.Presenter {
    private final CustomerInfoContract.View view;

    public CustomerInfoPresenter(CustomerInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        String custId = intent.getStringExtra("CustID");
        if (custId == null) {
            view.showMsg("参数异常");
            view.exit();
            return;
        }
        view.initActionBar();
        view.initTab(intent.getStringExtra("CustName"), custId);
    }
}
