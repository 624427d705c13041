/*
 * Shows one customer's basic details as labelled text lines and lets the user call either phone
 * number. init reads the customer id from the host activity's intent and asks the presenter to
 * load it. requestBasicInfo fetches the data and passes it to presenter.onDataLoaded, and the
 * presenter then fills each field through the show methods. Tapping a phone field goes through the
 * presenter to callPhone, which opens the host activity's call dialog.
 */
package tw.pelrolio.android.ui.Search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerBasic;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.fragmentpresenter.CustomerBasicPresenter;
import tw.pelrolio.android.ui.Search.fragmentpresenter.impl.CustomerBasicPresenterImpl;
import tw.pelrolio.android.ui.Search.fragmentview.customer.CustomerBasicView;
import tw.pelrolio.android.utils.StringUtils;

@ContentView(R.layout.fragment_customer_basicinformation)
public class CustomerBasicFragment extends BaseFragment implements CustomerBasicView {
    @ViewInject(R.id.tv_customer_type) private TextView typeText;
    @ViewInject(R.id.tv_customer_apellation) private TextView nameText;
    @ViewInject(R.id.tv_customer_sex) private TextView sexText;
    @ViewInject(R.id.tv_customer_number) private TextView numberText;
    @ViewInject(R.id.tv_customer_landlinephone) private TextView landlineText;
    @ViewInject(R.id.tv_customer_mobilephone) private TextView mobileText;
    /**
     * Bound to the tv_customer_id view but filled by showAddress.
     */
    @ViewInject(R.id.tv_customer_id) private TextView addressText;
    /**
     * Bound to the tv_customer_email view but filled by showPostCode.
     */
    @ViewInject(R.id.tv_customer_email) private TextView postCodeText;
    @ViewInject(R.id.tv_customer_recipients) private TextView recipientsText;
    private CustomerBasicPresenter presenter;
    private String custId;

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the @ContentView layout, fills the @ViewInject fields and wires the
        // @Event click method.
        return x.view().inject(this,inflater,container);
    }

    @Override public void init(Bundle savedInstanceState) {
        // The id comes from the host activity's intent and is shared with the other customer tabs.
        custId = getActivity().getIntent().getStringExtra("CustID");
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CustomerBasicPresenterImpl(this);
        presenter.init();
        presenter.load(custId);
    }

    /**
     * xUtils connects both phone views to this private method by reflection. A tap on any other
     * view never reaches it.
     */
    @Event({R.id.tv_customer_landlinephone, R.id.tv_customer_mobilephone})
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_customer_landlinephone:
                presenter.callLandline();
                break;
            case R.id.tv_customer_mobilephone:
                presenter.callMobile();
                break;
        }
    }

    @Override public void requestBasicInfo(String custid) {
        addRequest(ApiService.getCustomerBasic(custid), new BaseObserver() {
            @Override protected void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            // The reply data is a list, and the presenter is given the whole list.
            protected void handleResponse(BaseResponse<List <CustomerBasic>> response) {
                presenter.onDataLoaded(response.getData());
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                // On failure the presenter is not told, so the fields keep whatever text they had.
                showMsg(message);
            }

            // This request shows no progress indicator.
            @Override protected void onStart() {

            }

            @Override protected void onFinish() {

            }
        });
    }

    @Override public void showCustomerType(String type) {
        // Each show method prefixes its label and prints "无" (none) for a null or empty value.
        typeText.setText("客户类别: " + (StringUtils.isEmpty(type) ? "无":type));
    }

    @Override public void showCustomerName(String name) {
        nameText.setText("客户名称: " + (StringUtils.isEmpty(name) ? "无":name));
    }

    @Override public void showSex(String sex) {
        // Only "0" maps to 男 (male), and any other non-empty value, such as "1" or "2", maps to 女
        // (female).
        sexText.setText("客户性别: " + (StringUtils.isEmpty(sex) ? "无": sex.equals("0") ? "男":"女"));
    }

    @Override public void showNumber(String number) {
        numberText.setText("证件号码: " + (StringUtils.isEmpty(number) ? "无" : number));
    }

    @Override public void showLandline(String landline) {
        landlineText.setText("固定电话: " + (StringUtils.isEmpty(landline) ? "无" : landline));
    }

    @Override public void showMobile(String mobile) {
        mobileText.setText("移动电话: " + (StringUtils.isEmpty(mobile) ? "无" :mobile));
    }

    @Override public void showAddress(String address) {
        addressText.setText("联系地址: " + (StringUtils.isEmpty(address) ? "无" : address));
    }

    @Override public void showPostCode(String postCode) {
        postCodeText.setText("邮政编码: " + (StringUtils.isEmpty(postCode) ? "无" : postCode));
    }

    @Override public void showRecipients(String recipients) {
        recipientsText.setText("收件人: " + (StringUtils.isEmpty(recipients) ? "无":recipients));
    }

    @Override public void callPhone(String phone) {
        ((CustomerInfoActivity)getActivity()).showCallDialog(phone);
    }
}
