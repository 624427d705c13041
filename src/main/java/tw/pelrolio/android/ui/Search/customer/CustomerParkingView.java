/*
 * View contract for customer parkings: trigger loading, report an error with its download type,
 * and display either the full parking list or a filtered one through a separate method.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerParking;

public interface CustomerParkingView {
    void loadData();

    void showError(String msg, int downloadType);

    void showCustomerParkings(List<CustomerParking> parkings);

    void showFilteredCustomerParkings(List<CustomerParking> parkings);
}
