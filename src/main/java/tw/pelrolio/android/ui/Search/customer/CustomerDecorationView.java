/*
 * View contract for customer decorations: trigger loading, report an error with its download type,
 * and display the loaded decoration list.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerDecoration;

public interface CustomerDecorationView {
    void loadData();

    void showError(String msg, int downloadType);

    void showCustomerDecorations(List<CustomerDecoration> decorations);
}
