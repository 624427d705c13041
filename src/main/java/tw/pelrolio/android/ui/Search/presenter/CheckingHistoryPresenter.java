/*
 * Loads the checking history for one key in pages. loadHistoryByKey checks the key and sets up the
 * view; loadHistory fetches page 1 to replace the list, and loadMore fetches the next page to
 * append to it. The view makes the request and returns the results through setHistoryItems, which
 * uses the loadingMore flag to choose between replacing and appending.
 */
package tw.pelrolio.android.ui.Search.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.PointCheckingHistoryBean;
import tw.pelrolio.android.ui.Search.contract.PointCheckingContract;

public class CheckingHistoryPresenter implements PointCheckingContract.Presenter {

    private PointCheckingContract.View view;

    private int pageIndex = 1;
    private int pageSize = 10;

    private String keyword;

    /**
     * Set by loadMore and cleared only by loadHistory, so every response after a loadMore is
     * appended until the next refresh.
     */
    private boolean loadingMore = false;

    public CheckingHistoryPresenter(PointCheckingContract.View view) {
        this.view = view;
    }

    @Override
    public void loadHistoryByKey(String key) {
        if (key == null) { // 缺失参数
            view.showMsg("参数异常");
            return;
        }
        keyword = key;
        // Refresh and list are set up before the first request, so the response has a list to
        // fill.
        view.initMaterialRefresh();
        view.initRecyclerView();
        loadHistory();
    }

    @Override
    public void loadHistory() {
        // Resets to the first page and to replace mode, ending any append mode set by loadMore.
        pageIndex = 1;
        loadingMore = false;
        view.requestHistory(keyword, pageIndex, pageSize);
    }

    @Override
    public void setHistoryItems(List<PointCheckingHistoryBean> list) {
        if (list == null) list = new ArrayList<>();
        if(loadingMore) view.appendHistoryList(list);
        else {
            // Only a replacing load sets the empty view; an empty appended page leaves it as it
            // was.
            view.setEmptyVisible(list.size() == 0 ? View.VISIBLE : View.GONE);
            view.showHistoryList(list);
        }
    }

    @Override
    public void loadMore() {
        // Example: after page 1 has loaded, the first loadMore requests page 2 with 10 items per
        // page.
        pageIndex ++;
        loadingMore = true;
        view.requestHistory(keyword, pageIndex, pageSize);
    }
}
