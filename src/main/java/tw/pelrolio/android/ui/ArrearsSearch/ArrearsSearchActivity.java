package tw.pelrolio.android.ui.ArrearsSearch;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsCustBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsParkingBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.contract.SelectContract;
import tw.pelrolio.android.ui.ArrearsSearch.presenter.SelectPresenterImpl;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;

/**
 * The arrears search form (欠费管理): customer, parking space and house filters, the two required
 * dates and the two exclude flags, then the results.
 */
public class ArrearsSearchActivity extends BaseActivity implements SelectContract.SelectView {
    private static final int REQUEST_ROOM = 1;
    private SelectContract.SelectPresenter presenter;
    private TextView tvSelectCust;
    private TextView tvSelectParking;
    private TextView tvSelectRoom;
    private TextView tvStart;
    private TextView tvOver;
    private CheckBox cbExcludeUrged;
    private CheckBox cbExcludeLetter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_search);
        tvSelectCust = findViewById(R.id.tv_select_cust);
        tvSelectParking = findViewById(R.id.tv_select_parking);
        tvSelectRoom = findViewById(R.id.tv_select_room);
        tvStart = findViewById(R.id.tv_start);
        tvOver = findViewById(R.id.tv_over);
        cbExcludeUrged = findViewById(R.id.cb_exclude_urged);
        cbExcludeLetter = findViewById(R.id.cb_exclude_letter);
        presenter = new SelectPresenterImpl(this);
        presenter.initPage();
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("欠费管理");
    }

    @Override
    public void initListener() {
        findViewById(R.id.layout_select_cust).setOnClickListener(v -> presenter.selectCustomer());
        findViewById(R.id.layout_select_parking).setOnClickListener(v -> presenter.selectParking());
        findViewById(R.id.layout_select_room).setOnClickListener(v -> presenter.selectRoom());
        findViewById(R.id.layout_start).setOnClickListener(v -> pickDate(tvStart));
        findViewById(R.id.layout_over).setOnClickListener(v -> pickDate(tvOver));
        findViewById(R.id.btn_search).setOnClickListener(v -> presenter.submitSearch(tvStart.getText().toString(),
                tvOver.getText().toString(), cbExcludeUrged.isChecked() ? 1 : 0, cbExcludeLetter.isChecked() ? 1 : 0));
    }

    private void pickDate(final TextView target) {
        Calendar today = Calendar.getInstance();
        new DatePickerDialog(this, (picker, year, month, day) -> target.setText(
                String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void getCustName() {
        addRequest(ApiService.getArrearsCustList(), new ArrearsObserver<List<ArrearsCustBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<ArrearsCustBean>> response) {
                presenter.showCustList(response.getData());
            }
        });
    }

    @Override
    public void getParkingPlate() {
        addRequest(ApiService.getArrearsParkingList(), new ArrearsObserver<List<ArrearsParkingBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<ArrearsParkingBean>> response) {
                presenter.showParkingList(response.getData());
            }
        });
    }

    @Override
    public void setTextCustName(StringBuilder custName) {
        tvSelectCust.setText(custName);
    }

    @Override
    public void setTextParkingPlate(StringBuilder parkingPlate) {
        tvSelectParking.setText(parkingPlate);
    }

    @Override
    public void setTvSelectRoomText(String roomSign) {
        tvSelectRoom.setText(roomSign);
    }

    @Override
    public void toSelectCust(final List<ArrearsCustBean> custs) {
        String[] names = new String[custs.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = custs.get(i).getCustName();
        }
        new AlertDialog.Builder(this).setTitle("选择客户")
                .setItems(names, (dialog, which) -> presenter.showSelectedCust(Collections.singletonList(custs.get(which))))
                .show();
    }

    @Override
    public void toSelectParking(final List<ArrearsParkingBean> parkings) {
        String[] names = new String[parkings.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = parkings.get(i).getCarparkName();
        }
        new AlertDialog.Builder(this).setTitle("选择车位")
                .setItems(names, (dialog, which) -> presenter.showSelectedParking(Collections.singletonList(parkings.get(which))))
                .show();
    }

    @Override
    public void toSelectRoom() {
        startActivityForResult(new Intent(this, ReportHouseSelectActivity.class), REQUEST_ROOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ROOM && resultCode == RESULT_OK && data != null) {
            presenter.showRoomSign(data.getParcelableExtra("JhRoomSignBean"));
        }
    }

    @Override
    public void toArrearsSearchFruitActivity(ArrearsSearchBean searchBean) {
        startActivity(new Intent(this, ArrearsSearchFruitActivity.class).putExtra("ArrearsSearchBean", searchBean));
    }
}
