package tw.pelrolio.android.ui.Search.fragmentview.customer;

/**
 * The customer's basic tab. requestBasicInfo sends the request; the show methods put up one field
 * each; callPhone offers to call.
 */
public interface CustomerBasicView {
    void requestBasicInfo(String custid);

    void showCustomerType(String type);

    void showCustomerName(String name);

    void showSex(String sex);

    void showNumber(String number);

    void showLandline(String landline);

    void showMobile(String mobile);

    void showAddress(String address);

    void showPostCode(String postCode);

    void showRecipients(String recipients);

    void callPhone(String phone);
}
