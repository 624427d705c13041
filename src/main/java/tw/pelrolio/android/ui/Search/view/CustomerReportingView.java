/*
 * Callbacks a customer-reporting screen implements: setting itself up, showing a message, showing
 * a customer list and answering whether more items remain.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;

public interface CustomerReportingView {
    void initView();

    void showMessage(String msg);

    void showCustomerList(List<CustomerReporting> list);

    boolean hasMore();
}
