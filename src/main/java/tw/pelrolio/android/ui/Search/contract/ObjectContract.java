/*
 * Declares the view and presenter pair for a searchable, refreshable object list. The view runs
 * the request for a point id and hands the results back through onObjectsLoaded. The view also
 * shows an empty-state marker when there is nothing to list.
 */
package tw.pelrolio.android.ui.Search.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Search.PointObjectBean;

public interface ObjectContract {
    interface View extends ActivityDelegate {
        void initRecyclerView();
        void initMaterialRefresh();
        void setEmptyVisible(int visibility);
        void showObjectList(List<PointObjectBean> items);
        void requestObjects(String sysPointId);
    }

    interface Presenter {
        void searchObjects(String query);
        void loadObjects();
        void onObjectsLoaded(List<PointObjectBean> list);
    }
}
