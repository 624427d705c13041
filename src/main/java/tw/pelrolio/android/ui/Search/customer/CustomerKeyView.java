/*
 * View contract for customer keys: trigger loading, report an error with its download type, and
 * display the loaded key list.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerKey;

public interface CustomerKeyView {
    void loadData();

    void showError(String msg, int downloadType);

    void showCustomerKeys(List<CustomerKey> keys);
}
