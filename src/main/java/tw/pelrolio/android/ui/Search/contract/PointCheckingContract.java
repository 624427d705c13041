package tw.pelrolio.android.ui.Search.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Search.PointCheckingHistoryBean;

/**
 * Presenter and view pair for the history list. The view offers both replacing and appending list
 * updates, plus the request for one page.
 */
public interface PointCheckingContract {
    interface Presenter {
        void loadHistory();
        void loadHistoryByKey(String key);
        void setHistoryItems(List<PointCheckingHistoryBean> items);
        void loadMore();
    }

    interface View extends ActivityDelegate {
        void initRecyclerView();
        void initMaterialRefresh();
        void showHistoryList(List<PointCheckingHistoryBean> items);
        void appendHistoryList(List<PointCheckingHistoryBean> items);
        void requestHistory(String sysPointId, int pageIndex, int pageSize);
        void setEmptyVisible(int visibility);
    }
}
