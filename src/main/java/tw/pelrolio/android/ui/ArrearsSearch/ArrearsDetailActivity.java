/*
 * Shows one customer's arrears and routes each user action through a presenter, which gets this
 * activity as its view. The presenter reads the launch intent and calls back into this view, such
 * as getArrearsDetail to load data, then setTopData, setDetailList and the name and phone setters
 * to fill the screen. Button clicks go to the presenter, which answers by calling one of the
 * navigation or dialog methods here. Server calls for the detail and for a new order are started
 * through addRequest, and their results go back to the presenter or straight to the QR code
 * screen.
 */
package tw.pelrolio.android.ui.ArrearsSearch;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.arrears.ArrearsRoomFeesAdapter;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsDetailBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.ui.LinePayment.PaymentActivity;
import tw.pelrolio.android.ui.LinePayment.QrCodeActivity;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.contract.ArrearsDetailContract;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.ArrearsSearch.presenter.DetailPresenterImpl;
import tw.pelrolio.android.utils.StringUtils;

/**
 * One customer's arrears: the rooms with their unpaid fees to tick, then a reason registered or the
 * ticked fees paid; the customer can be called, and the urge history and customer file opened.
 */
public class ArrearsDetailActivity extends BaseActivity implements ArrearsDetailContract.DetailView {
    /**
     * Created in onCreate with this view and used by every listener, so it must exist before any
     * click.
     */
    private ArrearsDetailContract.DetailPresenter presenter;
    /**
     * Holds the rooms and fees on screen; the register and pay buttons hand its whole item list to
     * the presenter.
     */
    private ArrearsRoomFeesAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_detail);
        // The layout is set first so that views exist when the presenter starts calling back into
        // this activity.
        presenter = new DetailPresenterImpl(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("欠费详情");
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_phone).setOnClickListener(v -> presenter.callCustomer());
        findViewById(R.id.btn_hurry).setOnClickListener(v -> presenter.openUrgeHurry());
        findViewById(R.id.btn_customer).setOnClickListener(v -> presenter.openCustomerDetail());
        // The adapter field is read when the button is clicked, so initRecyclerView must have run
        // before then.
        findViewById(R.id.btn_register).setOnClickListener(v -> presenter.submitRegister(adapter.getItems()));
        findViewById(R.id.btn_pay).setOnClickListener(v -> presenter.submitPayment(adapter.getItems()));
    }

    @Override
    public void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter = new ArrearsRoomFeesAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getArrearsDetail(String custId) {
        // The loaded detail is passed back to the presenter rather than shown here, so the
        // presenter decides what goes into each view.
        addRequest(ApiService.getArrearsDetail(custId), new ArrearsObserver<ArrearsDetailBean>(this) {
            @Override
            protected void onSuccess(BaseResponse<ArrearsDetailBean> response) {
                presenter.showDetail(response.getData());
            }
        });
    }

    @Override
    public void setTvCustName(String custName) {
        ((TextView) findViewById(R.id.tv_cust_name)).setText(custName);
    }

    @Override
    public void setTvPhone(String phone) {
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
    }

    @Override
    public void toArrearsHurryActivity(String custId) {
        // The customer id goes under a different key for each target screen ("mCustId", "cust_id",
        // "CustID", "mCustID"); a change here must follow the key that screen reads.
        startActivity(new Intent(this, ArrearsHurryActivity.class).putExtra("mCustId", custId));
    }

    @Override
    public void toArrearsRegisterActivity(String custId, String roomId, String feesId) {
        startActivity(new Intent(this, ArrearsReasonActivity.class)
                .putExtra("cust_id", custId).putExtra("room_id", roomId).putExtra("mFeesID", feesId));
    }

    @Override
    public void toCustomerDetail(String custId) {
        // The customer file is the lookup screen.
        startActivity(new Intent(this, CustomerInfoActivity.class).putExtra("CustID", custId));
    }

    @Override
    public void callPhone(String phone) {
        // With the call permission the number is called at once; without it ACTION_DIAL only opens
        // the dialer with the number filled in, which needs no permission.
        String action = checkPermission(Manifest.permission.CALL_PHONE) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        startActivity(new Intent(action, Uri.parse("tel:" + phone)));
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void getGenerateOrder(String roomId, String custId, String data) {
        addRequest(ApiService.generateOrder(roomId, custId, data), new ArrearsObserver<JsonObject>(this) {
            @Override
            protected void onSuccess(BaseResponse<JsonObject> response) {
                JsonObject order = response.getData();
                // The order data must carry OrderSN, QrCode and Amount; the amount is formatted
                // into the payment title shown on the QR code screen.
                startActivity(new Intent(ArrearsDetailActivity.this, QrCodeActivity.class)
                        .putExtra("merOrderNo", order.get("OrderSN").getAsString())
                        .putExtra("code", order.get("QrCode").getAsString())
                        .putExtra("PayTitle", "缴费金额：" + StringUtils.formatAmount(order.get("Amount").getAsDouble()) + "元"));
            }
        });
    }

    /**
     * The count gets the unit suffix 笔 and both amounts are formatted and followed by 元.
     */
    @Override
    public void setTopData(int arrearageNum, double debtsAmountCount, double debtsLateAmountCount) {
        ((TextView) findViewById(R.id.tv_arrearage_num)).setText(arrearageNum + "笔");
        ((TextView) findViewById(R.id.tv_debts_amount)).setText(StringUtils.formatAmount(debtsAmountCount) + "元");
        ((TextView) findViewById(R.id.tv_debts_late_amount)).setText(StringUtils.formatAmount(debtsLateAmountCount) + "元");
    }

    @Override
    public void setDetailList(List<ArrearsDetailBean.DetailsBean> detailList) {
        adapter.setItems(detailList);
    }

    @Override
    public void showPhoneDialog(final List<String> list) {
        // With no numbers a message is shown and no dialog opens.
        if (list.isEmpty()) {
            showMsg("该客户没有联系电话");
            return;
        }
        // The tapped row's index picks the number, so tapping the second row calls list.get(1).
        new AlertDialog.Builder(this).setTitle("选择号码")
                .setItems(list.toArray(new String[0]), (dialog, which) -> callPhone(list.get(which)))
                .show();
    }

    @Override
    public void toPaymentActivity(String fees, String feesIds, String roomId, String custId) {
        // The fee text, fee ids, room and customer are handed over as they come from the
        // presenter, so their format is set there.
        startActivity(new Intent(this, PaymentActivity.class)
                .putExtra("costTitle", fees).putExtra("mFeesID", feesIds)
                .putExtra("mRoomID", roomId).putExtra("mCustID", custId));
    }
}
