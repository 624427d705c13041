package tw.pelrolio.android.ui.Search.fragmentpresenter.impl;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.ui.Search.fragmentpresenter.CustomerAdvancePresenter;
import tw.pelrolio.android.ui.Search.fragmentview.customer.CustomerAdvanceView;

/**
 * Pages like the arrears: from 1, a full page of PAGE_SIZE rows means there may be more, the pages
 * are shown together, a failed page is asked for again, one page at a time.
 */
public class CustomerAdvancePresenterImpl implements CustomerAdvancePresenter {
    public static final int PAGE_SIZE = 5;
    private final CustomerAdvanceView view;
    private final List<CustomerAdvance> items = new ArrayList<>();
    private int pageIndex = 1;
    private boolean hasMore = true;
    private boolean loading;

    public CustomerAdvancePresenterImpl(CustomerAdvanceView view) {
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
        view.requestAdvance(custId, pageIndex);
    }

    @Override
    public void onDataLoaded(List<CustomerAdvance> list) {
        loading = false;
        if (list == null) {
            return;
        }
        pageIndex++;
        hasMore = list.size() >= PAGE_SIZE;
        items.addAll(list);
        view.showCustomerAdvances(items);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
