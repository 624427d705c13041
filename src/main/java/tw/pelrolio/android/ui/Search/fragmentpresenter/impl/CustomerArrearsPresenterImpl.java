package tw.pelrolio.android.ui.Search.fragmentpresenter.impl;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.ui.Search.fragmentpresenter.CustomerArrearsPresenter;
import tw.pelrolio.android.ui.Search.fragmentview.customer.CustomerArrearsView;

/**
 * Pages from 1, PAGE_SIZE rows a page (the server's size): a full page means there may be more.
 * Each page is added to the rows loaded so far and the whole list is shown. A failed page (null)
 * keeps the page number, so the next load asks for it again; while a page is on its way load asks
 * for nothing.
 */
public class CustomerArrearsPresenterImpl implements CustomerArrearsPresenter {
    public static final int PAGE_SIZE = 5;
    private final CustomerArrearsView view;
    private final List<CustomerArrears> items = new ArrayList<>();
    private int pageIndex = 1;
    private boolean hasMore = true;
    private boolean loading;

    public CustomerArrearsPresenterImpl(CustomerArrearsView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.initRecyclerView();
    }

    @Override
    public void load(String custId) {
        if (loading) {
            return;
        }
        loading = true;
        view.requestArrears(custId, pageIndex);
    }

    @Override
    public void onDataLoaded(List<CustomerArrears> list) {
        loading = false;
        if (list == null) {
            return;
        }
        pageIndex++;
        hasMore = list.size() >= PAGE_SIZE;
        items.addAll(list);
        view.showCustomerArrears(items);
    }

    @Override
    public void onSumLoaded(String sum) {
        view.showSum(sum);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
