package tw.pelrolio.android.ui.ArrearsSearch;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsReasonBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.contract.ReasonContract;
import tw.pelrolio.android.ui.ArrearsSearch.presenter.ReasonPresenterImpl;

/**
 * Registers an arrears reason (欠费登记) for the ticked fees: the reason, contact, follow-up, the
 * expected payment date and a return-visit note.
 */
public class ArrearsReasonActivity extends BaseActivity implements ReasonContract.ReasonView {
    private ReasonContract.ReasonPresenter presenter;
    private List<ArrearsReasonBean> reasonList;
    /** The chosen entry of reasonList; 0 is the placeholder, which counts as none. */
    private int chosen;
    private TextView tvReason;
    private TextView tvArrearsTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_reason);
        tvReason = findViewById(R.id.tv_reason);
        tvArrearsTime = findViewById(R.id.tv_arrears_time);
        presenter = new ReasonPresenterImpl(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("欠费登记");
    }

    @Override
    public void initListener() {
        tvReason.setOnClickListener(v -> chooseReason());
        findViewById(R.id.layout_arrears_time).setOnClickListener(v -> {
            Calendar today = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) -> tvArrearsTime.setText(
                    String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                    today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> presenter.submitReason(
                reasonList == null ? null : reasonList.get(chosen), text(R.id.et_link),
                text(R.id.et_content), tvArrearsTime.getText().toString(), text(R.id.et_return_mark)));
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void chooseReason() {
        if (reasonList == null) {
            return;
        }
        String[] names = new String[reasonList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = reasonList.get(i).getTypeName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            chosen = which;
            tvReason.setText(names[which]);
        }).show();
    }

    @Override
    public void getReason() {
        addRequest(ApiService.getArrearsReason(), new ArrearsObserver<List<ArrearsReasonBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<ArrearsReasonBean>> response) {
                presenter.showReasonList(response.getData());
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setReasonList(List<ArrearsReasonBean> reasonList) {
        this.reasonList = reasonList;
        chosen = 0;
        tvReason.setText(reasonList.get(0).getTypeName());
    }

    @Override
    public void saveData(String custId, String roomId, String link, String reason, String description,
                         String arrearsTime, String returnMark, String feesId) {
        addRequest(ApiService.saveArrearsReason(custId, roomId, link, reason, description, arrearsTime, returnMark, feesId),
                new ArrearsObserver<String>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        showMsg(response.getData());
                        finish();
                    }
                });
    }
}
