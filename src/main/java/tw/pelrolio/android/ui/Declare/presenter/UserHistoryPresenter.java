/*
 * Pages the history records for the scanned pass card, ten rows per page. pageIndex counts the
 * pages loaded so far. loadMore requests the next page and appends it to the list. A new scan,
 * refresh or onResume asks for every loaded row from page 1 in one request and replaces the list.
 * Each call sets isLoadingMore before its request, and onHistoryLoaded reads that flag to choose
 * between replacing and appending.
 */
package tw.pelrolio.android.ui.Declare.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Declare.UserHistoryBean;
import tw.pelrolio.android.ui.Declare.contract.HistoryContract;
import tw.pelrolio.android.utils.StringUtils;

public class UserHistoryPresenter implements HistoryContract.HistoryPresenter {

    private HistoryContract.HistoryView view;
    private UserCheckScanBean scanBean;
    /**
     * True only between a loadMore and the next reload; it makes the next loaded result append
     * instead of replace.
     */
    private boolean isLoadingMore;
    private int pageIndex, pageSize;

    public UserHistoryPresenter(HistoryContract.HistoryView view) {
        this.view = view;
        this.pageIndex = 1;
        this.pageSize = 10;
        this.isLoadingMore = false;
    }

    @Override
    public void start() {
        view.initRecycler();
        view.setupRefresh();
    }

    @Override
    public void onScanResult(UserCheckScanBean scanBean) {
        this.scanBean = scanBean;
        // A new scan starts again at the first page and replaces the list.
        isLoadingMore = false;
        pageIndex = 1;
        onResume();
    }

    @Override
    public void refresh() {
        isLoadingMore = false;
        pageIndex = 1;
        onResume();
    }

    @Override
    public void loadMore() {
        // For example, pageIndex 2 becomes 3 and page 3 of size 10 is asked for, rows 21 to 30.
        isLoadingMore = true;
        pageIndex++;
        request(pageIndex, pageSize);
    }

    /**
     * Coming back asks again for every row the pages so far hold, in place of the list, so that
     * each record shows once.
     */
    @Override
    public void onResume() {
        isLoadingMore = false;
        // For example, after two loadMore calls pageIndex is 3, so this asks for page 1 with size
        // 30.
        request(1, pageIndex * pageSize);
    }

    private void request(int page, int size) {
        // With no scan held, only the refresh indicator stops, though loadMore has still raised
        // pageIndex.
        if (scanBean != null) {
            view.requestHistory(scanBean.getPassCardID(), page, size);
        } else {
            view.stopRefreshing();
        }
    }

    @Override
    public void onHistoryLoaded(List<UserHistoryBean> beans) {
        // An empty result becomes a fresh empty list.
        if (StringUtils.isEmpty(beans)) {
            beans = new ArrayList<>();
        }
        if (!isLoadingMore) {
            // The no-content view is updated only on a replace; an empty appended page leaves the
            // list and that view as they were.
            view.setRlNoContentVisible(beans.size() > 0 ? View.GONE : View.VISIBLE);
            view.setList(beans);
        } else {
            view.addList(beans);
        }
    }
}
