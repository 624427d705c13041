/*
 * Declares the view and presenter pair for the object standards list. PointStandardActivity passes
 * its intent to handleIntent, routes a pull-down to loadStandards, and returns parsed results
 * through onStandardsLoaded. getStandardList carries out the request.
 */
package tw.pelrolio.android.ui.Search.contract;

import android.content.Intent;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Search.PointStandardBean;

public interface PointStandardContract {
    interface View extends ActivityDelegate{
        void setNoContentVisible(int visible);
        void exit();
        void initActionBar();
        void initRecyclerView();
        void initMaterialRefresh();
        void getStandardList(String sysobjid);
        void setDataList(List<PointStandardBean> list);
    }

    interface Presenter {
        void loadStandards();
        void handleIntent(Intent intent);
        void onStandardsLoaded(List<PointStandardBean> res);
    }
}
