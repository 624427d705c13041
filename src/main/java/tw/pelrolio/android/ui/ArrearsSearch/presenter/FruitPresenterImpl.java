/*
 * Pages through arrears search results. handleIntent takes the ArrearsSearchBean from the Intent
 * and sets up the view. refreshList and loadMore set the page number and a load-more flag, then
 * requestList forwards the stored criteria to the view. showFruitResult fills the summary labels
 * and uses the flag to decide whether the returned rows replace or extend the list.
 */
package tw.pelrolio.android.ui.ArrearsSearch.presenter;

import android.content.Intent;
import android.view.View;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchFruitBean;
import tw.pelrolio.android.ui.ArrearsSearch.contract.FruitContract;
import tw.pelrolio.android.utils.StringUtils;

public class FruitPresenterImpl implements FruitContract.FruitPresenter {
    private FruitContract.FruitView view;
    private ArrearsSearchBean searchBean;
    /**
     * Page number counted from 1. refreshList resets it to 1, and loadMore increments it before
     * each request.
     */
    private int page;
    private int pageSize;
    /**
     * Set by loadMore so that showFruitResult appends rather than replaces. It is cleared on
     * refresh or when an appended page arrives.
     */
    private boolean isLoadingMore;

    public FruitPresenterImpl(FruitContract.FruitView view) {
        this.view = view;
        isLoadingMore = false;
        page = 1;
        pageSize = 10;
    }

    @Override
    public void handleIntent(Intent intent) {
        searchBean = (ArrearsSearchBean) intent.getSerializableExtra("ArrearsSearchBean");
        // A missing bean shows the message at once and exits after 1000 ms. View setup below still
        // runs in the meantime.
        if (searchBean == null) {
            view.showMsg("参数错误");
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.exit();
                }
            },1000);
        }
        view.initActionBar();
        view.initRecycleView();
        view.initReFresh();
    }

    @Override
    public void refreshList() {
        isLoadingMore = false;
        page = 1;
        requestList();
    }

    @Override
    public void loadMore() {
        isLoadingMore = true;
        page++;
        requestList();
    }

    /**
     * 请求列表
     */
    public void requestList() {
        // Needs handleIntent to have stored a non-null searchBean first. The page and page size
        // are the last two arguments.
        view.getArrearsList(searchBean.getCustId(),
                searchBean.getCustName(),
                searchBean.getRoomID(),
                searchBean.getRoomSign(),
                searchBean.getCarparkID(),
                searchBean.getCarparkName(),
                searchBean.getFromDate(),
                searchBean.getToDate(),
                searchBean.getExcludeUrged(),
                searchBean.getExcludeLetter(), page, pageSize);
    }

    @Override
    public void showFruitResult(ArrearsSearchFruitBean resultBean) {
        if (resultBean != null) {
            // Each label text is the value plus a unit suffix, styled through the view's setString
            // with text_yellow.
            view.setTvNumberNumText(view.setString(resultBean.getArrearageRoomCount() + "户", R.color.text_yellow, 0, 1));
            view.setTvSumNumText(view.setString(resultBean.getDebtsAmountCount() + "元", R.color.text_yellow, 0, 1));
            view.setTvPenaltyNumText(view.setString(resultBean.getDebtsLateAmountCount() + "元", R.color.text_yellow, 0, 1));
            // The total is the arrears amount plus the late fee, formatted by
            // StringUtils.formatAmount; for example, 100.5 and 3.2 are summed to 103.7 before
            // formatting.
            view.setTvTotalNumText(view.setString(StringUtils.formatAmount(resultBean.getDebtsAmountCount() + resultBean.getDebtsLateAmountCount()) + "元", R.color.text_yellow, 0, 1));
            // A full page of 10 or more rows allows another load; a short page, such as 7 rows,
            // ends paging.
            view.setCanLoadMore(resultBean.getDetails().size() >= pageSize);
            List<ArrearsSearchFruitBean.Details> detailsList = resultBean.getDetails();

            // On refresh the rows replace the list, and the empty-state view shows when there are
            // zero rows. On load-more the rows are appended and the flag is cleared, so the next
            // result counts as a refresh unless loadMore runs again.
            if (!isLoadingMore) {
                view.setNoContentVisible(resultBean.getDetails().size() == 0 ? View.VISIBLE : View.GONE);
                view.setList(detailsList);
            } else {
                isLoadingMore = false;
                view.addList(detailsList);
            }
        }
    }

    @Override
    public void openDetail(ArrearsSearchFruitBean.Details details, String roomIds) {
        if (details != null) {
            view.toArrearsDetailActivity(details, roomIds);
        }
    }


}
