/*
 * View contract for customer cards: trigger loading, report an error with its download type, and
 * display the loaded card list.
 */
package tw.pelrolio.android.ui.Search.customer;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerCard;

public interface CustomerCardView {
    void loadData();

    void showError(String msg, int downloadType);

    void showCustomerCards(List<CustomerCard> cards);
}
