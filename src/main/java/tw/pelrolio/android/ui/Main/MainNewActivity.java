/*
 * Shows the server-built module desktop and an organisation picker; the presenter decides what to
 * load, while this activity makes the requests and draws. getAppModulePermission hands the module
 * list to presenter.setDeskTopList, and getBadge passes the badge data to presenter.setBadge when
 * the reply's "Result" is true, then always stops the pull-to-refresh. The picker dialog is
 * created on first use and reused; setTvFirm fills its first-level row, showProjectList its list
 * and dialogDismiss closes it. pick tells a drill-down from a final choice by whether the
 * presenter calls showProjectList during getVillage.
 */
package tw.pelrolio.android.ui.Main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Main.AppModuleBean;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Main.Contract.MainNewContract;
import tw.pelrolio.android.ui.Main.Impl.MainNewPresenterImpl;

/**
 * The zhongji builds' main screen: a desktop of the user's modules as the server gives them, with
 * their badges (a pull asks them again), the organisation switch in the title bar with the
 * organisation tree picker, and download, upload and logout in the bottom bar.
 */
public class MainNewActivity extends MainTargetsActivity implements MainNewContract.MainNewView {
    private MainNewContract.MainNewPresenter presenter;
    private TextView tvTitle;
    private LinearLayout llMenu;
    private MaterialRefreshLayout refresh;
    /** The organisation picker: level 1 in a row, the current level in a list. */
    private Dialog picker;
    /**
     * Mirrors pickerAdapter's rows one for one, so a tapped row position indexes its community
     * here.
     */
    private final List<Community> pickerList = new ArrayList<>();
    private ArrayAdapter<String> pickerAdapter;
    /** Set when a tap in the picker showed another level (not a leaf). */
    private boolean levelShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        presenter = new MainNewPresenterImpl(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        tvTitle = findViewById(R.id.tv_title);
        ((TextView) findViewById(R.id.tv_right)).setText("切换机构");
    }

    @Override
    public void initReFresh() {
        llMenu = findViewById(R.id.ll_menu);
        refresh = findViewById(R.id.refresh);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // A pull only asks for the badges again, not the module list; the spinner stops in
                // getBadge's onFinish.
                presenter.getBadge();
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_right).setOnClickListener(v -> presenter.switchProject());
        findViewById(R.id.tv_download).setOnClickListener(v -> presenter.toDownload());
        findViewById(R.id.tv_upload).setOnClickListener(v -> presenter.toUpload());
        findViewById(R.id.tv_logout).setOnClickListener(v -> presenter.logout());
    }

    @Override
    protected void onProjectList(List<Community> list) {
        presenter.showProjectList(list);
    }

    @Override
    protected void onLoggedIn() {
        presenter.initMainEntity();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void getAppModulePermission(boolean showProgress) {
        // With showProgress false nothing is shown, but onFinish still hides the progress.
        if (showProgress) {
            setProgressVisible(true);
        }
        addRequest(ApiService.getAppModulePermission(), new Observer<BaseResponse<List<AppModuleBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<AppModuleBean>> response) {
                presenter.setDeskTopList(response.getData());
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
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
    public void getBadge(String codes) {
        addRequest(ApiService.getBadge(codes), new Observer<String>() {
            @Override
            protected void onSuccess(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    // A false Result leaves the badges unchanged, while a malformed reply or a
                    // missing "Result" or "data" key raises JSONException and shows 数据异常.
                    if (reply.getBoolean("Result")) {
                        presenter.setBadge(reply.getString("data"));
                    }
                } catch (JSONException e) {
                    showMsg("数据异常");
                }
            }

            @Override
            protected void onFinish() {
                // This runs for every badge request, including those not started by a pull.
                refresh.finishRefresh();
            }
        });
    }

    private Dialog picker() {
        // The dialog, its adapter and its listeners are built only once and reused on later calls.
        if (picker == null) {
            picker = new Dialog(this) {
                @Override
                public void onBackPressed() {
                    // The Back key asks the presenter to close instead of dismissing the dialog
                    // directly.
                    presenter.dialogDismiss();
                }
            };
            picker.setContentView(R.layout.dialog_organ_picker);
            // A tap outside does not close the picker, so it ends through Back, tv_back or a final
            // choice.
            picker.setCanceledOnTouchOutside(false);
            pickerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
            ListView list = picker.findViewById(R.id.lv_organ);
            list.setAdapter(pickerAdapter);
            list.setOnItemClickListener((parent, view, position, id) -> pick(pickerList.get(position)));
            picker.findViewById(R.id.tv_back).setOnClickListener(v -> presenter.getBack());
        }
        // Every setter that fills the picker goes through here, so filling it also shows it.
        if (!picker.isShowing()) {
            picker.show();
        }
        return picker;
    }

    /** Drills down to the organisation's children; when it has none it is chosen and the picker closes. */
    private void pick(Community community) {
        // The flag is cleared, then getVillage runs; an organisation with children makes the
        // presenter call showProjectList, which sets the flag and keeps the picker open, while a
        // leaf leaves it false and the picker closes.
        levelShown = false;
        presenter.getVillage(community);
        if (!levelShown) {
            presenter.dialogDismiss();
        }
    }

    @Override
    public void setTvFirm(List<Community> communities) {
        LinearLayout firm = picker().findViewById(R.id.ll_firm);
        // The first-level row is rebuilt from scratch on each call.
        firm.removeAllViews();
        for (final Community community : communities) {
            TextView name = new TextView(this);
            name.setText(community.getOrganName());
            // 24 pixels of right padding separate the names in the row.
            name.setPadding(0, 0, 24, 0);
            name.setOnClickListener(v -> pick(community));
            firm.addView(name);
        }
    }

    @Override
    public void showProjectList(List<Community> communities) {
        picker();
        // This tells pick that another level was shown, so the picker stays open.
        levelShown = true;
        // The list and the adapter are refilled together in the same order, keeping row positions
        // aligned with pickerList.
        pickerList.clear();
        pickerList.addAll(communities);
        pickerAdapter.clear();
        for (Community community : communities) {
            pickerAdapter.add(community.getOrganName());
        }
    }

    @Override
    public void dialogDismiss() {
        // Before first use the picker is null and there is nothing to close.
        if (picker != null) {
            picker.dismiss();
        }
    }

}
