package tw.pelrolio.android.ui.Search.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Search.PointCheckingHistoryBean;

/**
 * Presenter and view pair for the history list. The view offers both replacing and appending list
 * updates, plus a detail jump by id and type.
 */
public interface PointCheckingContract {
    interface Presenter {
        void loadHistory();
        void loadHistoryByKey(String key);
        void setHistoryItems(List<PointCheckingHistoryBean> items);
        void release();
    }

    interface View extends ActivityDelegate {
        void showLoading();
        void hideProgress();
        void showHistoryList(List<PointCheckingHistoryBean> items);
        void appendHistoryList(List<PointCheckingHistoryBean> items);
        void showDetail(String sysObjId, int type, int subType);
        void setEmptyVisible(int visibility);
    }
}
