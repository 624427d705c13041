/*
 * Declares the view and presenter pair for a paged point search that can also take a barcode from
 * a scanner. The presenter turns a query, a refresh or a scan into calls on the view. Results
 * return through onResultsLoaded, and the view either replaces its list with setPointSearchList or
 * extends it with addPointSearchList. toScanView and setEtScanResultText carry the scan round trip
 * for one row position.
 */
package tw.pelrolio.android.ui.Search.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Search.NewPointSearchBean;

/**
 * The view makes the search request itself, taking page and pageSize. The presenter exposes
 * hasMore and loadMore for paging.
 */
public interface PointSearchContract {
    interface View extends ActivityDelegate {
        void setPointSearchList(List<NewPointSearchBean> list);
        void addPointSearchList(List<NewPointSearchBean> list);
        void setEtScanResultText(String scanBarcode);
        void toScanView(int pos);
        void initActionBar();
        void initMaterialRefresh();
        void initRecyclerView();
        void initListener();
        void search(String sysPointId, String pointName, int page, int pageSize);
    }

    interface Presenter {
        void loadFirstPage();
        void onResultsLoaded(List<NewPointSearchBean> list);
        void onQueryChanged(String query);
        void onSearch(String sysPointId, String pointName);
        void scanItem(int pos);
        void onRefresh();
        boolean hasMore();
        void loadMore();
    }
}
