/*
 * View contract for customer delegates: trigger loading, show a summary string, report an error
 * with its download type, display the delegate list, and show a plain message.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerDelegate;

public interface CustomerDelegateView {

    void loadData();

    void showInfo(String delegateInfo);

    void showError(String msg, int downloadType);

    void showCustomerDelegates(List<CustomerDelegate> delegateList);

    void showMsg(String msg);
}
