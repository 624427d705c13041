/*
 * View contract for customer advances: trigger loading, report an error with its download type,
 * and display the loaded advance list.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerAdvance;

public interface CustomerAdvanceView {
    void loadData();

    void showError(String msg, int downloadType);

    void showCustomerAdvances(List<CustomerAdvance> advances);
}
