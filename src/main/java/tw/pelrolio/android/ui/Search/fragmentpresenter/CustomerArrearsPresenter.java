package tw.pelrolio.android.ui.Search.fragmentpresenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerArrears;

/**
 * Pages a customer's arrears: load asks for the next page, hasMore tells whether there is one.
 */
public interface CustomerArrearsPresenter {
    void init();

    void load(String custId);

    void onDataLoaded(List<CustomerArrears> list);

    void onSumLoaded(String sum);

    boolean hasMore();
}
