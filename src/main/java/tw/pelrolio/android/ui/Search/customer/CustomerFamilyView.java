/*
 * View contract for customer families: trigger loading, show a summary string, report an error
 * with its download type, display the family list, and show a plain message.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerFamily;

public interface CustomerFamilyView {
    void loadData();

    void showInfo(String familyInfo);

    void showError(String msg, int downloadType);

    void showCustomerFamilies(List<CustomerFamily> customerFamilies);

    void showMsg(String msg);
}
