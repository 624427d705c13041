package tw.pelrolio.android.ui.Search.fragmentview.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerAdvance;

/**
 * The customer's advance-payment tab: requestAdvance asks for one page; showCustomerAdvances shows
 * every row loaded so far.
 */
public interface CustomerAdvanceView {
    void initRecyclerView();

    void requestAdvance(String custId, int pageIndex);

    void showCustomerAdvances(List<CustomerAdvance> list);
}
