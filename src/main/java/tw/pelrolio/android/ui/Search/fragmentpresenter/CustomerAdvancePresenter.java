package tw.pelrolio.android.ui.Search.fragmentpresenter;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerAdvance;

/**
 * Pages a customer's advance payments: load asks for the next page, hasMore tells whether there is one.
 */
public interface CustomerAdvancePresenter {
    void init();

    void load(String custId);

    void onDataLoaded(List<CustomerAdvance> list);

    boolean hasMore();
}
