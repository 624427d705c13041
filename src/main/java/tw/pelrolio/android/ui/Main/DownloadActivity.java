/*
 * Screen that lists downloadable tasks and saves what each download returns. onCreate binds the
 * layout, creates the presenter with this activity and calls its init. The toolbar, the list and
 * the work-info request are set up through the DownloadView methods below. Each list the adapter
 * downloads comes back through a DownloadAdapterListener callback and goes to the matching
 * presenter save method. Leaving by the back key or the toolbar arrow is routed to the presenter
 * instead of finishing directly.
 */
package tw.pelrolio.android.ui.Main;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.decoration.RecyclerViewDivider;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.download.DownloadAdapter;
import tw.pelrolio.android.bean.Download.DownloadNewBean;
import tw.pelrolio.android.bean.Download.DownloadWorkInfoBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.databinding.ActivityDownloadBinding;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Main.Presenter.DownloadPresenter;
import tw.pelrolio.android.ui.Main.Presenter.Impl.DownloadPresenterImpl;
import tw.pelrolio.android.ui.Main.View.DownloadView;

public class DownloadActivity extends BaseActivity implements DownloadAdapter.DownloadAdapterListener, DownloadView {

    private ActivityDownloadBinding mBinding;
    private DownloadPresenter mPresenter;
    /**
     * Holds the task list; its download state answers isDownloaded, and its cancelDownload runs
     * when the user confirms leaving.
     */
    private DownloadAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates layout_download and keeps the generated binding for the view
        // lookups below.
        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_download);
        mPresenter = new DownloadPresenterImpl(this, this);
        mPresenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(mBinding.toolbar);
        // The bar's own title is blanked because tvTitle in the layout carries the visible title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        mBinding.tvTitle.setText("任务下载");
    }

    @Override
    public void initRecyclerView() {
        // The activity is both context and listener, so the adapter's download results arrive in
        // the callbacks at the end of this class.
        mAdapter = new DownloadAdapter(this, this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A fixed size lets the list skip re-measuring itself when the adapter contents change.
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.addItemDecoration(new RecyclerViewDivider(this, R.drawable.main_recyclerview_divider));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initDownloadWork() {
        // A progress indicator shows from onStart to onFinish. Success hands the data to the
        // presenter, and failure shows the message and closes the screen after 1000 ms.
        addRequest(ApiService.getDownloadWorkInfo(), new BaseObserver<BaseResponse<DownloadWorkInfoBean>>() {

            @Override
            protected void onSuccess(BaseResponse<DownloadWorkInfoBean> baseResponse) {
                mPresenter.initDownloadWork(baseResponse.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
                x.task().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DownloadActivity.this.finish();
                    }
                }, 1000);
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
    public void setDownloadWork(List<DownloadNewBean> downloadWork) {
        mAdapter.setData(downloadWork);
    }

    @Override
    public boolean isDownloaded() {
        // Answered entirely by the adapter's own download state.
        return mAdapter.isAllDownloaded();
    }

    @Override
    public void showExitDialog() {
        // Asks before leaving with unfinished downloads. The dialog cannot be dismissed by back or
        // an outside tap, so one of its two buttons must be chosen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("还有任务没有下载完成,确定要退出下载吗?");
        builder.setTitle("退出");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pending downloads are cancelled before the activity finishes.
                mAdapter.cancelDownload();
                exit();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void exit() {
        // Finishes at once with no check; the confirm button in showExitDialog also ends up here.
        finish();
    }

    @Override
    public void getLinerRoomList() {
        // Fetches the common room list as a raw string. The "data" field is read as text (for an
        // array, getString yields its JSON) and parsed by Gson. It is then passed to
        // onlineCommonRoomDownloaded, so it is saved like an adapter download.
        addRequest(ApiService.getCommonRoomList(), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                try {
                    JSONObject reply = new JSONObject(response);
                    String data = reply.getString("data");
                    Gson gson = new Gson();
                    List<CommonRoomBean> roomList = gson.fromJson(data, new TypeToken<List<CommonRoomBean>>() {
                    }.getType());
                    onlineCommonRoomDownloaded(roomList);
                } catch (JSONException e) {
                    // A malformed reply is only logged; nothing is saved.
                    e.printStackTrace();
                }
            }

            // Failure, start and finish do nothing here, so this request shows no progress and no
            // error.
            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {

            }

            @Override
            protected void onStart() {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow goes through the presenter, the same path as the back key
                // below.
                mPresenter.exit();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // A back key press is consumed and routed to the presenter, so the default handling does
        // not finish the activity; any other key falls through.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.exit();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Each callback below forwards one downloaded list to the presenter's matching save method;
     * the activity stores nothing itself.
     */
    @Override
    public void onQualityCheckDownloaded(List<QualityCheck> downloads) {
        mPresenter.saveQualityCheckList(downloads);
    }

    @Override
    public void onQualityImprovementDownloaded(List<QualityImprovement> downloads) {
        mPresenter.saveQualityImprovementList(downloads);
    }

    @Override
    public void onPersonDownloaded(List<Person> downloads) {
        mPresenter.savePersonList(downloads);
    }

    @Override
    public void onProblemDownloaded(List<Problem> problem) {
        mPresenter.saveProblemList(problem);
    }

    @Override
    public void onEquipmentPatrolDownloaded(List<EquipmentPatrol> downloads) {
        mPresenter.saveEquipmentPatrolList(downloads);
    }

    @Override
    public void onEquipmentMaintenanceDownloaded(List<EquipmentMaintenance> downloads) {
        mPresenter.saveEquipmentMaintenanceList(downloads);
    }

    @Override
    public void onInspectionPlanDownloaded(List<InspectionPlanBean> downloadBeanList) {
        mPresenter.saveInspectionPlanList(downloadBeanList);
    }

    @Override
    public void onlineCommonRoomDownloaded(List<CommonRoomBean> downloadBeanList) {
        // Also reached from getLinerRoomList, not only from the adapter.
        mPresenter.saveCommonRoomList(downloadBeanList);
    }

    @Override
    public void onlineCommonUnitDownloaded(List<CommonUnitBean> downloadBeanList) {
        mPresenter.saveCommonUnitList(downloadBeanList);
    }

    @Override
    public void onlineCommonGenreDownloaded(List<CommonGenreBean> downloadBeanList) {
        mPresenter.saveCommonGenreList(downloadBeanList);
    }

    @Override
    public void onlineCommonObjectDownloaded(List<CommonObjectBean> downloadBeanList) {
        mPresenter.saveCommonObjectList(downloadBeanList);
    }

    @Override
    public void onlineCauseDownloaded(List<LineRoomCause> downloadBeanList) {
        mPresenter.saveLineCaseList(downloadBeanList);
    }

    @Override
    public void onlineRoomInspectionDownloaded(List<LineRoomInspectionBean> downloadBeanList) {
        mPresenter.saveRoomInspectionList(downloadBeanList);
    }

    @Override
    public void onlineRoomRectificationDownloaded(List<LineRoomRectificationBean> downloadBeanList) {
        mPresenter.seveLineRoomRectification(downloadBeanList);
    }

    @Override
    public void onInspectionStandardLoaded(List<InspectionPlanObjectStandardBean> standardBeanList) {
        mPresenter.saveInspectionStandardLsit(standardBeanList);
    }
}
