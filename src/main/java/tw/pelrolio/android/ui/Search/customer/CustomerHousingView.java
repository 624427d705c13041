/*
 * View contract for customer housings: trigger loading, report an error with its download type,
 * and display the loaded housing list.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerHousing;

public interface CustomerHousingView {
    void loadData();

    void showError(String msg, int downloadType);

    void showCustomerHousings(List<CustomerHousing> housings);
}
