/*
 * Declares the view and presenter pair for the customer details screen: the presenter reads the
 * launching intent, and the view sets up its action bar and tabs.
 */
package tw.pelrolio.android.ui.Search.contract;

import android.content.Intent;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

public interface CustomerInfoContract {
    interface View extends ActivityDelegate {
        void initActionBar();
        void initTab(String custname, String customerid);
        void exit();
    }

    interface Presenter {
        void handleIntent(Intent intent);
    }
}
