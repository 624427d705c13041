/*
 * View contract for customer arrears: trigger loading, show a summary string, report an error with
 * its download type, and display the arrears list.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerArrears;

public interface CustomerArrearsView {
    void loadData();

    void showInfo(String arrearsInfo);

    void showError(String msg, int downloadType);

    void showCustomerArrears(List<CustomerArrears> customerArrears);
}
