package tw.pelrolio.android.ui.Search.fragmentview.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerArrears;

/**
 * The customer's arrears tab: requestArrears asks for one page and the total; showCustomerArrears
 * shows every row loaded so far.
 */
public interface CustomerArrearsView {
    void initRecyclerView();

    void requestArrears(String custId, int pageIndex);

    void showSum(String sum);

    void showCustomerArrears(List<CustomerArrears> list);
}
