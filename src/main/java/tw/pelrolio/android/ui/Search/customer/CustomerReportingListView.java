/*
 * View contract for a customer reporting list: trigger loading, report an error with its download
 * type, and display the loaded reports.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerReporting;

public interface CustomerReportingListView {
    void loadData();

    void showError(String msg, int downloadType);

    void showCustomerReports(List<CustomerReporting> CustomerReportings);
}
