/*
 * Draws the menu groups the presenter supplies and keeps their badges current from two sources:
 * local task counts, recalculated on each resume and after an organisation switch, and server
 * counts fetched by the request methods the presenter calls. Every server badge request goes
 * through CountObserver, which adds its subscription to countRequests so that clearRequest and
 * onDestroy can drop them together, and which shows no progress and ignores failures. The
 * presenter is created with this activity passed twice and its init runs first. A tile tap records
 * the tile's name in tileTitle before dispatching.
 */
package tw.pelrolio.android.ui.Main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;

import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import tw.pelrolio.android.R;
import tw.pelrolio.android.app.AppManager;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Main.Presenter.MainPresenter;
import tw.pelrolio.android.ui.Main.Presenter.Impl.MainPresenterImpl;
import tw.pelrolio.android.ui.Main.View.MainView;

/**
 * The main screen: the build's menu groups with their badges, the organisation switch in the title
 * bar, and download, upload, logout (and, on hongkun builds, the user centre) in the bottom bar.
 */
public class MainActivity extends MainTargetsActivity implements MainView {
    private MainPresenter presenter;
    private TextView tvTitle;
    private LinearLayout llMenu;
    private LinearLayout llBottom;
    /** The badge requests, dropped by clearRequest. */
    private final CompositeDisposable countRequests = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new MainPresenterImpl(this, this);
        // init may finish the activity, so the menu is only built when it has not.
        presenter.init();
        if (!isFinishing()) {
            presenter.initMainEntity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLocalCounts();
    }

    /**
     * The local task counts, which change with downloads, the task screens and a switch; the two
     * line-room counts are only stored, so they go before the setters that redraw.
     */
    private void showLocalCounts() {
        presenter.setLineRoomInspectionCount();
        presenter.setLineRoomInspectionReformCount();
        presenter.setQualityCheckCount();
        presenter.setQualityImprovementCount();
        presenter.setEquipmentMainenanceCount();
        presenter.setEquipmentPatrolCount();
        presenter.setInspectionPlanCount();
    }

    @Override
    protected void onDestroy() {
        // Pending badge requests are disposed before teardown so their callbacks do not reach the
        // presenter of a destroyed screen.
        countRequests.clear();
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
        // Whether tv_user shows is set through setTvUserVisible.
        findViewById(R.id.tv_user).setOnClickListener(v -> toUserCenterActivity());
    }

    @Override
    protected void onProjectList(List<Community> list) {
        // The organisation list received by the base class is passed to the presenter, which calls
        // back showProjectList.
        presenter.showProjectList(list);
    }

    @Override
    protected void onLoggedIn() {
        // After a login the menu is built again for the new user.
        presenter.initMainEntity();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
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
                // tileTitle is set before dispatchFun, so it already holds this tile's name when
                // the dispatched target runs.
                tileTitle = tile.funName;
                presenter.dispatchFun(tile);
            }
        });
    }

    @Override
    public void clearRequest() {
        // clear disposes every tracked request yet leaves the composite usable, so later badge
        // requests can still be added.
        countRequests.clear();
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
                // This reply is not a badge; it is the rob-single flag kept in AppManager.
                AppManager.getInstance().setRobSingleFlag(response.getData());
            }
        });
    }

    @Override
    public void loadStatistics() {
        addRequest(ApiService.getStatistics(), new CountObserver<BaseResponse<Map<String, Integer>>>() {
            @Override
            protected void onSuccess(BaseResponse<Map<String, Integer>> response) {
                Map<String, Integer> counts = response.getData();
                // Each key is read through count, so a key missing from the reply shows as 0.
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
        // A map without "WarningCount" gives null here and so 0, rather than failing on unboxing.
        return count == null ? 0 : count;
    }

    @Override
    public void loadNews() {
        addRequest(ApiService.getNewsList(), new CountObserver<BaseResponse<List<NewsInfoBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<NewsInfoBean>> response) {
                presenter.setNewsList(response.getData());
                // The waiting-read count is worked out after the news list is set, which is why
                // the two calls keep this order.
                presenter.setWaitReadNewsCount();
            }
        });
    }

    @Override
    public void showProjectList(final List<Community> communities) {
        // Names follow the order of the list, so the dialog's which index picks the matching
        // community.
        String[] names = new String[communities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = communities.get(i).getOrganName();
        }
        new AlertDialog.Builder(this).setTitle("切换机构").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.selectCommunity(communities.get(which));
                // After a switch, the local counts are worked out again for the newly chosen
                // organisation.
                showLocalCounts();
            }
        }).show();
    }

    @Override
    public void onHongkunLogout() {
        // hongkun builds: nothing more is known of this step
    }

    /** A badge request: kept so that clearRequest can drop it; a failure leaves the badge as it is. */
    private abstract class CountObserver<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            // The subscription is recorded before the base class handles it, so clearRequest can
            // drop a request that has not yet replied.
            countRequests.add(d);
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
