/*
 * Pairs a view and presenter for a paged history list keyed by a card id. As HistoryFragment
 * shows, the view's requestHistory parses the reply and hands the rows back through
 * onHistoryLoaded. Refresh, loadMore, onResume and scan results reach the presenter as separate
 * triggers.
 */
package tw.pelrolio.android.ui.Declare.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Declare.UserHistoryBean;

public interface HistoryContract {
    interface HistoryView extends ActivityDelegate {
        void initRecycler();

        void setList(List<UserHistoryBean> list);

        /**
         * pageIndex and pageSize are sent as given to the history request.
         */
        void requestHistory(String cardId, int pageIndex, int pageSize);

        void setupRefresh();

        void setRlNoContentVisible(int visible);

        void addList(List<UserHistoryBean> list);

        /**
         * In HistoryFragment this ends both the pull-to-refresh and load-more indicators, and it
         * runs from the request's onFinish.
         */
        void stopRefreshing();
    }

    interface HistoryPresenter {
        void start();

        void onHistoryLoaded(List<UserHistoryBean> list);

        void onScanResult(UserCheckScanBean result);

        void refresh();

        void loadMore();

        void onResume();
    }
}
