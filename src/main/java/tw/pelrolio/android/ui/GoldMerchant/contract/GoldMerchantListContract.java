/*
 * Contract between the gold merchant list screen and its presenter. The presenter calls the View's
 * init methods, asks it to fetch by status, and hands back the list plus the placeholder
 * visibility as a View visibility constant.
 */
package tw.pelrolio.android.ui.GoldMerchant.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.GoldMerchant.GoldMerchantBean;

public interface GoldMerchantListContract {
    interface View extends ActivityDelegate {
        void initActionBar();

        void initTabLayout();

        void initRecycleView();

        void initFresh();

        void getGoldMerchantList(int mStatus);

        void setList(List<GoldMerchantBean> list);

        void setRlNoContentVisible(int visible);
    }

    interface Presenter {
        void init();

        void setPageType(int position);

        void loadList();

        void onListLoaded(List<GoldMerchantBean> list);
    }
}
