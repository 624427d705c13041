/*
 * Contract for a task's merchant list. The presenter sets up the View from the intent, asks it to
 * fetch by task id, and returns the ordered list and the placeholder visibility.
 */
package tw.pelrolio.android.ui.GoldMerchant.contract;

import android.content.Intent;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.GoldMerchant.MerchantBean;

public interface MerchantListContract {
    interface View extends ActivityDelegate {
        void initActionBar();

        void initListener();

        void initFresh();

        void initRecycleView();

        void getMerchantList(String mTaskId);

        void setList(List<MerchantBean> list);

        void setRlNoContentVisible(int visible);
    }

    interface Presenter {
        void handleIntent(Intent intent);

        void loadMerchants();

        void onMerchantsLoaded(List<MerchantBean> list);
    }
}
