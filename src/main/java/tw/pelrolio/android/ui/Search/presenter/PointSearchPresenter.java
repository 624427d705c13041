/*
 * Runs a paged point search by scanned system ID or typed name. onSearch keeps the last criteria
 * and the current page, and loadMore and onRefresh replay them. onResultsLoaded appends to or
 * replaces the list depending on loadingMore. hasMore uses the size of the last page to say
 * whether another page is worth requesting.
 */
package tw.pelrolio.android.ui.Search.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.NewPointSearchBean;
import tw.pelrolio.android.ui.Search.contract.PointSearchContract;
import tw.pelrolio.android.utils.StringUtils;

public class PointSearchPresenter implements PointSearchContract.Presenter {

    private PointSearchContract.View view;

    private int page = 1; // 当前页数(默认第一页)
    private boolean loadingMore; // 是否正在加载更多
    private boolean hasMore; // 默认无更多内容

    private String sysPointId; //当前sysPointId
    private String pointName; //当前pointName

    public PointSearchPresenter(PointSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void loadFirstPage() {
        view.initActionBar();
        view.initRecyclerView();
        view.initMaterialRefresh();
        view.initListener();
    }

    @Override
    public void scanItem(int position) {
        view.toScanView(position);
    }

    @Override
    public void onQueryChanged(String query) {
        if (!StringUtils.isEmpty(query)) {
            // A typed query clears the scanned text and is passed as sysPointId, with an empty
            // pointName.
            view.setEtScanResultText("");
            onSearch(query, "");
        }
    }

    @Override
    public void onSearch(String sysPointId, String pointName) {
        if (StringUtils.isEmpty(sysPointId) && StringUtils.isEmpty(pointName)) {
            view.showMsg("请先扫描点位或输入点位名称"); // 两者均为空时
            return;
        }
        // Example: after page 1, loadMore sets loadingMore, so this moves to page 2; a refresh
        // leaves the flag false and resets to page 1.
        if (loadingMore) page++;
        else  page = 1;
        this.sysPointId = sysPointId;
        this.pointName = pointName;
        // Each request asks for 10 items per page.
        view.search(sysPointId, pointName, page, 10);
    }

    @Override
    public void onResultsLoaded(List<NewPointSearchBean> list) {
        if (list == null) list = new ArrayList<>();
        // Example: a page of 4 items sets hasMore to false and a page of 7 sets it to true, even
        // though each request asks for 10.
        hasMore = !(StringUtils.isEmpty(list) || list.size() < 5);
        if(loadingMore) {
            // Cleared here so that the next plain search or refresh starts again from page 1.
            loadingMore = false;
            view.addPointSearchList(list);
        } else view.setPointSearchList(list);
    }

    @Override
    public void onRefresh() {
        onSearch(sysPointId, pointName);
    }

    @Override
    public boolean hasMore() {
        // Tells the user directly when there is nothing more, so callers only need to check the
        // returned value.
        if (!hasMore) view.showMsg("没有更多内容了");
        return hasMore;
    }

    @Override
    public void loadMore() {
        loadingMore = true;
        onSearch(sysPointId, pointName);
    }
}
