/*
 * Fills the customer basic tab from the first record of a reply and dials the shown landline or
 * mobile on request. load only sends the request; the reply comes back through onDataLoaded, which
 * keeps the record it showed so that the two call methods dial the same numbers. Before any reply
 * arrives, both call methods do nothing.
 */
package tw.pelrolio.android.ui.Search.fragmentpresenter.impl;

import java.util.List;

import tw.pelrolio.android.bean.Search.CustomerBasic;
import tw.pelrolio.android.ui.Search.fragmentpresenter.CustomerBasicPresenter;
import tw.pelrolio.android.ui.Search.fragmentview.customer.CustomerBasicView;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Shows the first customer of the reply (an empty reply leaves every field empty) and calls its
 * numbers; an empty number is not called.
 */
public class CustomerBasicPresenterImpl implements CustomerBasicPresenter {
    private final CustomerBasicView view;
    /**
     * Null until the first reply. After that it is never null, since an empty or null list stores
     * a blank CustomerBasic instead.
     */
    private CustomerBasic customer;

    public CustomerBasicPresenterImpl(CustomerBasicView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void load(String custId) {
        view.requestBasicInfo(custId);
    }

    @Override
    public void onDataLoaded(List<CustomerBasic> list) {
        customer = StringUtils.isEmpty(list) ? new CustomerBasic() : list.get(0);
        view.showCustomerType(customer.getCustTypeName());
        view.showCustomerName(customer.getCustName());
        view.showSex(customer.getSex());
        view.showNumber(customer.getPaperCode());
        view.showLandline(customer.getFixedTel());
        view.showMobile(customer.getMobilePhone());
        view.showAddress(customer.getAddress());
        view.showPostCode(customer.getPostCode());
        view.showRecipients(customer.getRecipient());
    }

    @Override
    public void callLandline() {
        // isEmpty(String) trims before checking, so a number made only of spaces is not dialled
        // either.
        if (customer != null && !StringUtils.isEmpty(customer.getFixedTel())) {
            view.callPhone(customer.getFixedTel());
        }
    }

    @Override
    public void callMobile() {
        if (customer != null && !StringUtils.isEmpty(customer.getMobilePhone())) {
            view.callPhone(customer.getMobilePhone());
        }
    }
}
