/*
 * Lets a user register a check-in or check-out for a pass card. The fragment owns the layout
 * binding and a CheckInOutPresenter over itself, starts it once the activity exists, and forwards
 * button taps, scan results and picker results to it. Its submit posts the card, type,
 * temperature, remark, purpose and room through InspectionPlanApi, shows the returned message and
 * clears both inputs on success. Two pickers are launched for results, with request code 8 for
 * rooms and 9 for goals.
 */
package tw.pelrolio.android.ui.Declare.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseFragment;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.databinding.FragmentUserRegisterBinding;
import tw.pelrolio.android.inspectionplan.api.InspectionPlanApi;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Declare.SelectGoalActivity;
import tw.pelrolio.android.ui.Declare.contract.RegisterContract;
import tw.pelrolio.android.ui.Declare.presenter.CheckInOutPresenter;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;

public class RegisterFragment extends BaseFragment implements RegisterContract.RegisterView {
    private RegisterContract.RegisterPresenter presenter;
    private FragmentUserRegisterBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_register, container, false);
        // Created together with the binding, before start runs in onActivityCreated.
        presenter = new CheckInOutPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter.start();
    }

    @Override
    public void bindClicks() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Main submit registers the typed temperature and purpose with type 1.
                presenter.register(binding.etName.getText().toString(), binding.etContent.getText().toString(), 1);
            }
        });

        // Reads the same two inputs as the main button but registers with type 0.
        binding.btnSecondSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.register(binding.etName.getText().toString(), binding.etContent.getText().toString(), 0);
            }
        });

        // This row is wired to onPurposeRowClick, and the footer below is the one wired to
        // onRoomRowClick.
        binding.roomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPurposeRowClick();
            }
        });

        binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer opens the room picker.
                presenter.onRoomRowClick();
            }
        });
    }

    @Override
    public void setFooterVisibility(int visibility) {
        binding.footerLayout.setVisibility(visibility);
    }

    @Override
    public void setPersonNameText(String text) {
        binding.tvGoal.setText(text);
    }

    @Override
    public void setGenderText(String text) {
        binding.tvRoom.setText(text);
    }

    @Override
    public void setCardIdText(String text) {
        binding.tvCardId.setText(text);
    }

    @Override
    public void setPassCardText(String text) {
        binding.tvUserName.setText(text);
    }

    @Override
    public void setRoomText(String text) {
        binding.tvUserType.setText(text);
    }

    @Override
    public void setExtraVisibility(int visibility) {
        // The extra layout and its divider line always change visibility together.
        binding.extraLayout.setVisibility(visibility);
        binding.extraLine.setVisibility(visibility);
    }

    @Override
    public void setHintText(String text) {
        binding.tvHint.setText(text);
    }

    @Override
    public void setTemperatureInput(String text) {
        binding.etName.setText(text);
    }

    @Override
    public void setPurposeInput(String text) {
        binding.etContent.setText(text);
    }

    @Override
    public void setHintColor(int resId) {
        // resId names a color resource, which is resolved to a color value before it is set.
        binding.tvHint.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        binding.btnSubmit.setEnabled(enabled);
    }

    @Override
    public void setSecondSubmitEnabled(boolean enabled) {
        binding.btnSecondSubmit.setEnabled(enabled);
    }

    @Override
    public void setSubmitBackground(int id) {
        // id names a drawable resource that is resolved through ContextCompat.
        binding.btnSubmit.setBackground(ContextCompat.getDrawable(getContext(), id));
    }

    @Override
    public void setSecondBackground(int id) {
        binding.btnSecondSubmit.setBackground(ContextCompat.getDrawable(getContext(), id));
    }

    @Override
    public void submit(String passCardId, int type, String temperature, String remark, String purpose, String roomId) {
        // The arguments go to the API in the same order the contract declares, and progress shows
        // from onStart until onFinish.
        addRequest(InspectionPlanApi.submitCheckInOut(passCardId, type, temperature, remark, purpose, roomId), new BaseObserver() {
            @Override
            protected void onSuccess(Object response) {
                handleResponse((String) response);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            protected void handleResponse(String responseInfo) {
                BaseResponseBean baseResponse = new Gson().fromJson(responseInfo, new TypeToken<BaseResponseBean>() {
                }.getType());
                // The data field is shown whether or not the result is true, so it acts as the
                // server's message in both cases.
                showMsg(baseResponse.getData().toString());
                if (baseResponse.isResult()) {
                    // The temperature and purpose inputs are emptied only on success, so a failed
                    // submit keeps what was typed for another try.
                    binding.etName.setText("");
                    binding.etContent.setText("");
                }
            }
        });
    }

    @Override
    public void openGoalSelect() {
        Intent intent = new Intent();
        // SINGLE_TOP keeps a repeat tap from stacking a second picker when one is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), SelectGoalActivity.class);
        // onActivityResult matches request code 9 to read the picked goal text.
        startActivityForResult(intent, 9);
    }

    @Override
    public void openRoomSelect() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(getActivity(), ReportHouseSelectActivity.class);
        // onActivityResult matches request code 8 to read a RoomSignBean.
        startActivityForResult(intent, 8);
    }

    /**
     * Public hook for the host to pass a scan result to the presenter.
     */
    public void onScanResult(UserCheckScanBean result) {
        presenter.onScanResult(result);
    }

    /**
     * Public hook for the host; it reports a goal tap to the presenter.
     */
    public void onGoalPicked() {
        presenter.onGoalClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored, so nothing reaches the presenter
        // or the inputs.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 8: room selection, 9: goal selection
            switch (requestCode) {
                case 8:
                    // The room picker returns the room as a Parcelable extra under the key
                    // JhRoomSignBean. A missing extra gives null, which is passed on as is.
                    RoomSignBean roomSignBean = data.getParcelableExtra("JhRoomSignBean");
                    presenter.onRoomSigned(roomSignBean);
                    break;
                case 9:
                    // The picked text is written into etContent, the same field that register()
                    // sends as its purpose argument. It does not go through the presenter.
                    String content = data.getStringExtra("mContent");
                    binding.etContent.setText(content);
                default:
                    break;
            }
        }
    }
}
