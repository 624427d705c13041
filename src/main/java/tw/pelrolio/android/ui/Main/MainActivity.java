package tw.pelrolio.android.ui.Main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import b.a.b.CompositeDisposable;
import cn.jpush.android.api.JPushInterface;
import b.a.b.Disposable;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsSearchActivity;
import tw.pelrolio.android.ui.BlueToochDeviceList.BlueToochDeviceListActivity;
import tw.pelrolio.android.ui.GoldMerchant.GoldMerchantActivity;
import tw.pelrolio.android.ui.MeterReader.MeterAreaActivity;
import tw.pelrolio.android.ui.MeterReader.MeterReaderRoomActivity;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.YindaBlueToochDeviceListActiivty;
import tw.pelrolio.android.R;
import tw.pelrolio.android.app.AppManager;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Main.Presenter.MainPresenter;
import tw.pelrolio.android.ui.Main.Presenter.Impl.MainPresenterImpl;
import tw.pelrolio.android.ui.Main.View.MainView;
import tw.pelrolio.android.ui.Report.ReportDealActivity;
import tw.pelrolio.android.ui.Report.ReportWarningActivity;
import tw.pelrolio.android.ui.User.UserCenterActivity;
import tw.pelrolio.android.ui.Web.WebPageActivity;

/**
 * The main screen: the build's menu groups with their badges, the organisation switch in the title
 * bar, and download, upload, logout (and, on hongkun builds, the user centre) in the bottom bar.
 */
public class MainActivity extends BaseActivity implements MainView {
    private MainPresenter presenter;
    private TextView tvTitle;
    private LinearLayout llMenu;
    private LinearLayout llBottom;
    /** The badge requests, dropped by clearRequest. */
    private final CompositeDisposable countRequests = new CompositeDisposable();
    /** The title of the tile tapped last: the title of the web page it opens. */
    private String tileTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new MainPresenterImpl(this, this);
        presenter.init();
        if (!isFinishing()) {
            presenter.initMainEntity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the local task counts change with downloads and the task screens
        presenter.setQualityCheckCount();
        presenter.setQualityImprovementCount();
        presenter.setEquipmentMainenanceCount();
        presenter.setEquipmentPatrolCount();
        presenter.setInspectionPlanCount();
        presenter.setLineRoomInspectionCount();
        presenter.setLineRoomInspectionReformCount();
    }

    @Override
    protected void onDestroy() {
        countRequests.c();
        super.onDestroy();
    }

    @Override
    public void initActionBar() {
        tvTitle = findViewById(R.id.tv_title);
        ((TextView) findViewById(R.id.tv_right)).setText("切换机构");
    }

    @Override
    public void initRecyclerView() {
        llMenu = findViewById(R.id.ll_menu);
        llBottom = findViewById(R.id.ll_bottom);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_right).setOnClickListener(v -> presenter.switchProject());
        findViewById(R.id.tv_download).setOnClickListener(v -> presenter.toDownload());
        findViewById(R.id.tv_upload).setOnClickListener(v -> presenter.toUpload());
        findViewById(R.id.tv_logout).setOnClickListener(v -> presenter.logout());
        findViewById(R.id.tv_user).setOnClickListener(v -> toUserCenterActivity());
    }

    @Override
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void getProject() {
        addRequest(ApiService.getProjectList(), new Observer<String>() {
            @Override
            protected void onSuccess(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    if (reply.getBoolean("Result")) {
                        List<Community> list = new Gson().fromJson(reply.getString("data"),
                                new TypeToken<List<Community>>() {
                                }.getType());
                        presenter.showProjectList(list);
                    } else {
                        showMsg(reply.getString("data"));
                    }
                } catch (JSONException e) {
                    showMsg("数据异常");
                }
            }
        });
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void checkUpdate() {
        addRequest(ApiService.getUpdateInfo(), new Observer<BaseResponse<List<UpdateInfo>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<UpdateInfo>> response) {
                List<UpdateInfo> versions = response.getData();
                if (versions != null && !versions.isEmpty() && versions.get(0).getVersionCode() > versionCode()) {
                    showMsg("发现新版本V" + versions.get(0).getVersionName() + ",请到个人中心更新");
                }
            }
        });
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public void setLinearLayoutWeightSum(float weightSum) {
        llBottom.setWeightSum(weightSum);
    }

    @Override
    public void setTvUserVisible(int visibility) {
        findViewById(R.id.tv_user).setVisibility(visibility);
    }

    @Override
    public void setMainEntity(List<MainBean> mainBeans) {
        MenuGroups.show(llMenu, mainBeans, new MenuGroups.OnTileClickListener() {
            @Override
            public void onTileClick(MainInfoBean tile) {
                tileTitle = tile.funName;
                presenter.dispatchFun(tile);
            }
        });
    }

    @Override
    public void clearRequest() {
        countRequests.c();
    }

    @Override
    public void getUnreadNewsCount(String organCode) {
        addRequest(ApiService.getUnreadNewsCount(organCode), new CountObserver<BaseResponse<Integer>>() {
            @Override
            protected void onSuccess(BaseResponse<Integer> response) {
                presenter.setUnreadNewsCount(response.getData());
            }
        });
    }

    @Override
    public void getIsCanSnatchBack() {
        addRequest(ApiService.getIsCanSnatchBack(), new CountObserver<BaseResponse<String>>() {
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                AppManager.getInstance().setRobSingleFlag(response.getData());
            }
        });
    }

    @Override
    public void loadStatic() {
        addRequest(ApiService.getStatistics(), new CountObserver<BaseResponse<Map<String, Integer>>>() {
            @Override
            protected void onSuccess(BaseResponse<Map<String, Integer>> response) {
                Map<String, Integer> counts = response.getData();
                presenter.setOACheckCount(count(counts, "OACheckCount"));
                presenter.setBussCheckCount(count(counts, "BussCheckCount"));
                presenter.setWaitDispatchSingleCount(count(counts, "WaitDispatchSingleCount"));
                presenter.setWaitDealSingleCount(count(counts, "WaitDealSingleCount"));
                presenter.setWaitRobSingleCount(count(counts, "WaitRobSingleCount"));
                presenter.setOnLineSMSCount(count(counts, "OnLineSMSCount"));
                presenter.setWarningCount(count(counts, "WarningCount"));
                presenter.setRectificationCount(count(counts, "RectificationCount"));
                presenter.setGoldMerchantCount(count(counts, "GoldMerchantCount"));
            }
        });
    }

    private static int count(Map<String, Integer> counts, String name) {
        Integer count = counts.get(name);
        return count == null ? 0 : count;
    }

    @Override
    public void loadNews() {
        addRequest(ApiService.getNewsList(), new CountObserver<BaseResponse<List<NewsInfoBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsInfoBean>> response) {
                presenter.setNewsList(response.getData());
                presenter.setWaitReadNewsCount();
            }
        });
    }

    @Override
    public void toWebView(String url) {
        toWebView(url, false, tileTitle, false);
    }

    @Override
    public void toWebView(String url, boolean status, String title, boolean isNature) {
        startActivity(new Intent(this, WebPageActivity.class).putExtra("url", url).putExtra("title", title)
                .putExtra("status", status).putExtra("isNature", isNature));
    }

    @Override
    public void toNatureWebView(String url, boolean status, String title, boolean isNature) {
        toWebView(url, status, title, isNature);
    }

    /** A screen the app only names. */
    private void toPlain(String title, Intent extras) {
        startActivity(extras.setClass(this, PlainScreenActivity.class).putExtra("title", title));
    }

    /** A screen another part of the app brings, started by its class name. */
    private void toScreen(String className, Intent extras) {
        startActivity(extras.setClassName(this, className));
    }

    private void toSubMenu(String menu) {
        startActivity(new Intent(this, SubMenuActivity.class).putExtra("menu", menu).putExtra("title", tileTitle));
    }

    @Override
    public void toNewsAtivity() {
        toPlain("新闻公告", new Intent());
    }

    @Override
    public void toReportRobSingleActivity() {
        toPlain("报事抢单", new Intent());
    }

    @Override
    public void toReportDispatchSingleActivity() {
        toPlain("报事派单", new Intent());
    }

    @Override
    public void toReportDealActivity() {
        startActivity(new Intent(this, ReportDealActivity.class));
    }

    @Override
    public void toQualityCheckActivity() {
        toPlain("品质核查", new Intent());
    }

    @Override
    public void toQualityImprovementActivity() {
        toPlain("品质整改", new Intent());
    }

    @Override
    public void toEquipmentPatrolActivity() {
        toScreen("tw.pelrolio.android.ui.Equipment.EquipmentMaintenanceActivity", new Intent().putExtra("isPatrol", true));
    }

    @Override
    public void toEquipmentMaintenaceActivity() {
        toScreen("tw.pelrolio.android.ui.Equipment.EquipmentMaintenanceActivity", new Intent().putExtra("isPatrol", false));
    }

    @Override
    public void toInspectionPlanActivity() {
        toScreen("tw.pelrolio.android.inspectionplan.InspectionPlanActivity", new Intent());
    }

    @Override
    public void toInspectionReformActivity() {
        toScreen("tw.pelrolio.android.inspectionplan.InspectionReformActivity", new Intent());
    }

    @Override
    public void toOnLineSMSActivity() {
        toPlain("待阅短信", new Intent());
    }

    @Override
    public void toDailyWorkActivity() {
        toSubMenu(SubMenuActivity.CUSTOMER);
    }

    @Override
    public void toDecisionSupportActivity() {
        toSubMenu(SubMenuActivity.DECISION);
    }

    @Override
    public void toInsideManageActivity() {
        toSubMenu(SubMenuActivity.INTERNAL);
    }

    @Override
    public void toUserCenterActivity() {
        startActivity(new Intent(this, UserCenterActivity.class));
    }

    @Override
    public void toBlueToochDeviceListActivity() {
        startActivity(new Intent(this, BlueToochDeviceListActivity.class));
    }

    @Override
    public void toYindaBlueToochDeviceListActiivty() {
        startActivity(new Intent(this, YindaBlueToochDeviceListActiivty.class));
    }

    @Override
    public void toReportWarningActivity() {
        startActivity(new Intent(this, ReportWarningActivity.class));
    }

    @Override
    public void toThVisitorActivity() {
        toPlain("访客通行", new Intent());
    }

    @Override
    public void toInternalInformationActivity() {
        toPlain("内部信息", new Intent());
    }

    @Override
    public void toMyWebViewActivity() {
        toPlain("EFOS", new Intent());
    }

    @Override
    public void toReportIndoorActivity() {
        toPlain(tileTitle, new Intent());
    }

    @Override
    public void toReportPublicActivity() {
        toPlain(tileTitle, new Intent());
    }

    @Override
    public void toLineRommInspectionActivity() {
        toPlain("查验计划", new Intent());
    }

    @Override
    public void toLineRommInspReformActivity() {
        toPlain("查验整改", new Intent());
    }

    @Override
    public void toReportSearchActivity(boolean isSelect) {
        toPlain("报事查询", new Intent().putExtra("isSelect", isSelect));
    }

    @Override
    public void toArrearsSearchActivity() {
        startActivity(new Intent(this, ArrearsSearchActivity.class));
    }

    @Override
    public void toMeterReaderRoomActivity(boolean isRoom) {
        startActivity(new Intent(this, MeterReaderRoomActivity.class).putExtra("type", isRoom));
    }

    @Override
    public void toMeterAreaActivity() {
        startActivity(new Intent(this, MeterAreaActivity.class));
    }

    @Override
    public void toUserDeclareActivity() {
        toScreen("tw.pelrolio.android.ui.Declare.UserDeclareActivity", new Intent());
    }

    @Override
    public void toUserCheckActivity() {
        toScreen("tw.pelrolio.android.ui.Declare.UserCheckActivity", new Intent());
    }

    @Override
    public void toGoldMerchantActivity() {
        startActivity(new Intent(this, GoldMerchantActivity.class));
    }

    @Override
    public void toUpload() {
        toPlain("任务上传", new Intent());
    }

    @Override
    public void toDownload() {
        startActivity(new Intent(this, DownloadActivity.class));
    }

    @Override
    public void showProjectList(final List<Community> communities) {
        String[] names = new String[communities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = communities.get(i).getOrganName();
        }
        new AlertDialog.Builder(this).setTitle("切换机构").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.selectCommunity(communities.get(which));
            }
        }).show();
    }

    @Override
    public void setAlias(String alias) {
        JPushInterface.setAlias(this, 1, alias);
    }

    @Override
    public void getTwo() {
        // hongkun builds: nothing more is known of this step
    }

    @Override
    public void login(String username, String password, String net) {
        addRequest(ApiService.login(username, password), new Observer<BaseResponse<List<UserInfo>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<UserInfo>> response) {
                UserInfo stored = UserManagerFactory.getInstance().getUserInfo();
                UserInfo info = response.getData().get(0);
                if (stored != null) {
                    info.setCommID(stored.getCommID());
                    info.setOrganCode(stored.getOrganCode());
                }
                UserManagerFactory.getInstance().saveUserInfo(info);
                presenter.initMainEntity();
            }
        });
    }

    /** A request whose failure is shown as a message. */
    private abstract class Observer<T> extends BaseObserver<T> {
        @Override
        protected void onStart() {
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            showMsg(msg);
        }

        @Override
        protected void onFinish() {
        }
    }

    /** A badge request: kept so that clearRequest can drop it; a failure leaves the badge as it is. */
    private abstract class CountObserver<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            countRequests.a(d);
            super.onSubscribe(d);
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        }

        @Override
        protected void onFinish() {
        }
    }
}
