package tw.pelrolio.android.ui.Search.fragmentview.customer;

/**
 * The customer's basic tab. requestBasicInfo sends the request; the show methods put up one field
 * each (showId is the contact address, showEmail the postal code); callPhone offers to call.
 */
public interface CustomerBasicView {
    void requestBasicInfo(String custid);

    void showCustomerType(String type);

    void showCustomerName(String name);

    void showSex(String string);

    void showNumber(String number);

    void showLandline(String landline);

    void showMobile(String mobile);

    void showId(String id);

    void showEmail(String email);

    void showRecipients(String recipients);

    void callPhone(String phone);
}
