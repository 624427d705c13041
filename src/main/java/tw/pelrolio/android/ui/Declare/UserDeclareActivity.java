/*
 * Collects one person's declaration and saves it to get a pass card. The presenter's start sets up
 * the views. The house comes from the house picker, the person types from a multi-choice dialog,
 * and the questions are loaded for the chosen type and drawn as check boxes. Every change is
 * reported to the presenter, which keeps the form state. On save it calls getSave with the values
 * it has gathered, and the returned card id opens the pass card screen in place of this one.
 */
package tw.pelrolio.android.ui.Declare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Declare.UserDeclareBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;
import tw.pelrolio.android.ui.Declare.contract.DeclareContract;
import tw.pelrolio.android.ui.Declare.presenter.UserDeclarePresenter;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;

/**
 * 人员申报: the house with its owner, the declared person, the person types and the answers to the
 * questions; saving issues a pass card, whose screen opens next.
 */
public class UserDeclareActivity extends BaseActivity implements DeclareContract.DeclareView {
    /**
     * Request code for the house picker, checked in onActivityResult.
     */
    private static final int REQUEST_ROOM = 1;
    private DeclareContract.DeclarePresenter presenter;
    private TextView tvRoomNum;
    private TextView tvUserType;
    private EditText etUserName;
    private EditText etCallInUser;
    private EditText etUserId;
    private EditText etPhone;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    private LinearLayout llQuestions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_declare);
        tvRoomNum = findViewById(R.id.tv_room_num);
        tvUserType = findViewById(R.id.tv_user_type);
        etUserName = findViewById(R.id.et_user_name);
        etCallInUser = findViewById(R.id.et_call_in_user);
        etUserId = findViewById(R.id.et_user_id);
        etPhone = findViewById(R.id.et_phone);
        // The two sex radio buttons; each one's label text is what the presenter receives when it
        // is tapped.
        rbMale = findViewById(R.id.rb_type1);
        rbFemale = findViewById(R.id.rb_type2);
        // All fields are bound before start, because start calls initRecycleView and initListener,
        // which use them.
        presenter = new UserDeclarePresenter(this);
        presenter.start();
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("人员申报");
    }

    @Override
    public void initRecycleView() {
        llQuestions = findViewById(R.id.ll_questions);
    }

    @Override
    public void initListener() {
        findViewById(R.id.layout_room).setOnClickListener(v -> presenter.selectRoom());
        // The presenter decides whether to open the type dialog; it answers through
        // showClassesDialog.
        findViewById(R.id.layout_user_type).setOnClickListener(v -> presenter.toggleUserType());
        rbMale.setOnClickListener(v -> presenter.onSexPicked(rbMale.getText().toString()));
        rbFemale.setOnClickListener(v -> presenter.onSexPicked(rbFemale.getText().toString()));
        // The text fields are read only when save is tapped; address and remark are looked up by
        // id at that moment because they are not kept in fields.
        findViewById(R.id.btn_save).setOnClickListener(v -> presenter.save(etUserName.getText().toString(),
                etCallInUser.getText().toString(), etUserId.getText().toString(), etPhone.getText().toString(),
                ((EditText) findViewById(R.id.et_address)).getText().toString(),
                ((EditText) findViewById(R.id.et_remark)).getText().toString()));
    }

    @Override
    public void setTvCallInUserText(String text) {
        etCallInUser.setText(text);
    }

    @Override
    public void setTvUserTypeText(String text) {
        tvUserType.setText(text);
    }

    @Override
    public void setTvUserNameText(String text) {
        etUserName.setText(text);
    }

    @Override
    public void setTvPhoneText(String text) {
        etPhone.setText(text);
    }

    @Override
    public void setTvRoomNumText(String text) {
        tvRoomNum.setText(text);
    }

    @Override
    public void setTvUserIdText(String text) {
        etUserId.setText(text);
    }

    @Override
    public void setRbMaleCheck(boolean check) {
        rbMale.setChecked(check);
    }

    @Override
    public void setRbFemaleCheck(boolean check) {
        rbFemale.setChecked(check);
    }

    @Override
    public void getAdditionalInfoList(int userType) {
        // The questions depend on the person type, so the presenter asks again when the type
        // changes.
        addRequest(ApiService.getAdditionalInfoList(userType), new ArrearsObserver<List<UserDeclareBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<UserDeclareBean>> response) {
                presenter.onQuestionsLoaded(response.getData());
            }
        });
    }

    @Override
    public void toSelectRoom() {
        startActivityForResult(new Intent(this, ReportHouseSelectActivity.class), REQUEST_ROOM);
    }

    @Override
    public void getSave(String custId, String roomId, String ownerName, String userName, int sex, String idNumber,
                        String phone, String userType, String address, String remark, String options) {
        // All values, including the answers already encoded as a string in options, come from the
        // presenter; this method only sends them.
        addRequest(ApiService.saveUserDeclare(custId, roomId, ownerName, userName, sex, idNumber, phone, userType,
                address, remark, options), new ArrearsObserver<String>(this) {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                // The saved declaration's data is passed on as the pass card id.
                presenter.onCardInput(response.getData());
            }
        });
    }

    /** One title a question and a check box an option; a pick is handed to the presenter at once. */
    @Override
    public void setList(final List<UserDeclareBean> list) {
        // Clearing first means reloading the questions for a new type replaces the old rows
        // instead of adding to them.
        llQuestions.removeAllViews();
        for (UserDeclareBean question : list) {
            TextView title = new TextView(this);
            title.setText(question.getInfoTitle());
            llQuestions.addView(title);
            for (final UserDeclareBean.OptionsBean option : question.getOptions()) {
                CheckBox box = new CheckBox(this);
                box.setText(option.getOptionName());
                // Each tick changes the option object inside the list and then passes the whole
                // list, so the presenter always sees every answer, not just the latest change.
                box.setOnCheckedChangeListener((button, checked) -> {
                    option.setClick(checked);
                    presenter.onAnswersChanged(list);
                });
                llQuestions.addView(box);
            }
        }
    }

    @Override
    public void toUserQrCodeActivity(String passCardId, String ownerName, String idNumber, String roomName, String userType) {
        // Only the card id is handed over, under "mPassCardID", which is the extra
        // UserQrCodeActivity reads.
        startActivity(new Intent(this, UserQrCodeActivity.class).putExtra("mPassCardID", passCardId));
        // Finishing means Back from the pass card does not return to a form that has already been
        // saved.
        finish();
    }

    @Override
    public void showClassesDialog(final List<String> list) {
        // The dialog always opens with nothing ticked; the array is filled in as boxes are
        // toggled.
        final boolean[] checked = new boolean[list.size()];
        new AlertDialog.Builder(this).setTitle("人员类型")
                .setMultiChoiceItems(list.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<String> picked = new ArrayList<>();
                    // The picks are gathered in list order. For example, with types A, B, C and B,
                    // C ticked, the presenter receives [B, C].
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            picked.add(list.get(i));
                        }
                    }
                    presenter.onClassesPicked(picked);
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ROOM && resultCode == RESULT_OK && data != null) {
            // The picker returns its house as a Parcelable under "JhRoomSignBean"; the presenter
            // reads the house and owner from it.
            presenter.onRoomSigned(data.getParcelableExtra("JhRoomSignBean"));
        }
    }
}
