/*
 * Shows one rectification record and sends the handling chosen for it. The activity is the
 * presenter's view. onCreate builds the presenter and hands it the launching intent, the setter
 * methods and setBtCheckVisible let the presenter fill the screen, and the three buttons forward
 * to it. The request methods rectificationReturn, rectificationAcceptance and rectificationUrge
 * each turn their ids into an InspectionPlanApi request and run it through handle. A reply the
 * server takes goes on to presenter.onHandled, and exit ends the screen with RESULT_OK.
 */
package tw.pelrolio.android.inspectionplan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.taltarix.android.base.activity.BaseActivity;

import io.reactivex.Observable;
import tw.pelrolio.android.inspectionplan.api.InspectionPlanApi;
import tw.pelrolio.android.inspectionplan.presenter.RectificationPresenter;
import tw.pelrolio.android.inspectionplan.presenter.impl.RectificationPresenterImpl;
import tw.pelrolio.android.inspectionplan.view.RectificationView;
import tw.pelrolio.android.service.response.BaseResponseBean;

/**
 * 整改详情: one rectification's fields with 催办, 回退 and 接受 as its state allows; a handling the
 * server takes closes the screen with RESULT_OK.
 */
public class RectificationActivity extends BaseActivity implements RectificationView {
    /**
     * Created in onCreate and used by the click listeners, the dialog and handle; it is null until
     * onCreate runs.
     */
    private RectificationPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is built and init runs, so any findViewById
        // reached from init finds the views of activity_rectification.
        setContentView(R.layout.activity_rectification);
        presenter = new RectificationPresenterImpl(this);
        presenter.init(getIntent());
    }

    @Override
    public void initActionBar() {
        // getSupportActionBar is non-null below only because setSupportActionBar has just
        // installed the toolbar.
        setSupportActionBar(findViewById(R.id.title_bar));
        // The toolbar's own title is blanked, so the only title shown on the bar is the text of
        // the layout's tv_title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        ((TextView) findViewById(R.id.tv_title)).setText("整改详情");
    }

    @Override
    public void initListener() {
        // Each button only forwards to the presenter; the confirmation dialog's 确定 button calls
        // confirmReturn separately (see showDialog).
        findViewById(R.id.bt_return).setOnClickListener(v -> presenter.toReturn());
        findViewById(R.id.bt_check).setOnClickListener(v -> presenter.accept());
        findViewById(R.id.bt_urge).setOnClickListener(v -> presenter.urge());
    }

    /** The check buttons (回退, 接受) show when the item awaits acceptance; 催办 shows otherwise. */
    @Override
    public void setBtCheckVisible(int visibility) {
        // ll_check takes the given value and bt_urge the opposite. VISIBLE hides the urge button
        // with GONE; GONE or INVISIBLE makes it VISIBLE. So the check buttons and the urge button
        // are never both on screen.
        findViewById(R.id.ll_check).setVisibility(visibility);
        findViewById(R.id.bt_urge).setVisibility(visibility == View.VISIBLE ? View.GONE
                : View.VISIBLE);
    }

    /**
     * The id must name a TextView in activity_rectification, or the cast throws
     * ClassCastException; a null text shows as empty.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setTvTitleText(String text) {
        // The plan name goes to tv_plan_name, not to the bar's tv_title, which initActionBar fixes
        // at 整改详情.
        setText(R.id.tv_plan_name, text);
    }

    @Override
    public void setTvStateText(String text) {
        setText(R.id.tv_state, text);
    }

    @Override
    public void setTvIncidentNumText(String text) {
        setText(R.id.tv_incident_num, text);
    }

    @Override
    public void setTvUpdateText(String text) {
        setText(R.id.tv_update, text);
    }

    @Override
    public void setTvInformationText(String text) {
        setText(R.id.tv_information, text);
    }

    @Override
    public void setTvIncidentPtText(String text) {
        setText(R.id.tv_incident_pt, text);
    }

    @Override
    public void setTvIncidentGenreText(String text) {
        setText(R.id.tv_incident_genre, text);
    }

    @Override
    public void setTvIncidentTypeText(String text) {
        setText(R.id.tv_incident_type, text);
    }

    @Override
    public void setTvIncidentContentText(String text) {
        setText(R.id.tv_incident_content, text);
    }

    @Override
    public void setTvIncidentTimeText(String text) {
        setText(R.id.tv_incident_time, text);
    }

    @Override
    public void setTvCompleteTimeText(String text) {
        setText(R.id.tv_complete_time, text);
    }

    @Override
    public void setTvAreaText(String text) {
        setText(R.id.tv_area, text);
    }

    @Override
    public void setTvNameText(String text) {
        setText(R.id.tv_name, text);
    }

    @Override
    public void setTvTimeLimitText(String text) {
        setText(R.id.tv_time_limit, text);
    }

    @Override
    public void setTvPlanTimeText(String text) {
        setText(R.id.tv_plan_time, text);
    }

    @Override
    public void exit() {
        // The result is set before finish so the launching screen receives RESULT_OK; leaving
        // through the home arrow finishes without setting one, which the caller sees as
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void rectificationReturn(String inspectionCorrectiveUserID, String inspectionResultID,
                                    String inspectionCorrectiveUserPhone, String inspectionTaskID) {
        // InspectionPlanApi adds the signed-in user's code to this request and to the other two,
        // reading it from the user info without a null check, so a user must be signed in.
        handle(InspectionPlanApi.rectificationReturn(inspectionCorrectiveUserID, inspectionResultID,
                inspectionCorrectiveUserPhone, inspectionTaskID));
    }

    @Override
    public void rectificationAcceptance(String inspectionResultID, String inspectionTaskID) {
        handle(InspectionPlanApi.rectificationAcceptance(inspectionResultID, inspectionTaskID));
    }

    @Override
    public void rectificationUrge(String inspectionResultID) {
        handle(InspectionPlanApi.rectificationUrge(inspectionResultID));
    }

    /** Sends a handling; the server's message is shown, and a taken one closes the screen. */
    private void handle(Observable<String> request) {
        // The observable comes from ApiService.post via fromCallable, so nothing is sent until
        // addRequest subscribes; onStart and onFinish show and hide the progress around the
        // request.
        addRequest(request, new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                // The reply is the server's envelope, and isResult picks the branch. For example,
                // {"Result":true,"data":"ok"} hands "ok" to onHandled. With Result false the data
                // text is only shown, and the screen stays open.
                BaseResponseBean base = new Gson().fromJson(response, BaseResponseBean.class);
                if (base.isResult()) {
                    presenter.onHandled(base.getData().toString());
                } else {
                    showMsg(base.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // Failures end here, such as a non-200 status, which send turns into an
                // IOException. Only the observer's message is shown, and the screen stays open.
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
        });
    }

    @Override
    public void showDialog() {
        // 取消 has no listener and only dismisses the dialog; only 确定 reaches confirmReturn.
        new AlertDialog.Builder(this).setTitle("整改回退").setMessage("确定将该整改回退给整改人吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> presenter.confirmReturn())
                .create().show();
    }

    @Override
    public void setLlHandleSum(int visibility) {
        findViewById(R.id.ll_handle_sum).setVisibility(visibility);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen with no result set.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
