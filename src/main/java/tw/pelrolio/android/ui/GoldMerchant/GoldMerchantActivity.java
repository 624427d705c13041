/*
 * Lists gold-merchant scoring tasks in two tabs, all tasks and completed tasks, and opens a task's
 * merchant list when one is clicked. The activity is the View of GoldMerchantListPresenter and
 * forwards tab changes, pull-to-refresh and every onResume to it. getGoldMerchantList performs the
 * request and hands the parsed list back through presenter.onListLoaded. Display then goes through
 * setList and setRlNoContentVisible.
 */
package tw.pelrolio.android.ui.GoldMerchant;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.merchant.GoldMerchantAdapter;
import tw.pelrolio.android.databinding.ActivityGoldMerchantBinding;
import tw.pelrolio.android.bean.GoldMerchant.GoldMerchantBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.GoldMerchant.contract.GoldMerchantListContract;
import tw.pelrolio.android.ui.GoldMerchant.presenter.GoldMerchantListPresenter;

/**
 * 金牌商家
 */

public class GoldMerchantActivity extends BaseActivity implements GoldMerchantAdapter.OnMerchantClickListener, GoldMerchantListContract.View {

    /**
     * Assigned in onCreate before the presenter exists; every View method below reads it, so none
     * of them may run earlier.
     */
    private ActivityGoldMerchantBinding binding;
    /**
     * Built with this activity as its View; it receives tab changes, refreshes and loaded lists.
     */
    private GoldMerchantListContract.Presenter presenter;
    private GoldMerchantAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before presenter.init(), because the presenter holds this
        // activity and any View method it calls reads binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gold_merchant);
        presenter = new GoldMerchantListPresenter(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("金牌商家打分");
    }

    @Override
    public void initTabLayout() {
        // Tab position 0 is all tasks and position 1 is completed tasks; onTabSelected passes that
        // position straight to presenter.setPageType.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("全部任务"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已完任务"));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Fires only when the selection changes; reselecting the current tab does nothing
                // because onTabReselected is empty.
                presenter.setPageType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initRecycleView() {
        // The activity is both the context and the click listener, so item clicks reach this
        // activity's OnMerchantClickListener methods.
        adapter = new GoldMerchantAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout on updates.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initFresh() {
        binding.refreshLayout.setSunStyle(true);
        // Pulling down reloads through the presenter; the spinner is stopped by finishRefresh in
        // the request's onFinish.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadList();
            }
        });
    }

    @Override
    public void getGoldMerchantList(int isComplete) {
        addRequest(ApiService.getGoldMerchantList(isComplete), new BaseObserver() {

            @Override
            protected void onSuccess(Object result) {
                // Two-pass parse: the JSON body into BaseResponseBean, then its data, turned back
                // into text with toString, into a list of GoldMerchantBean.
                BaseResponseBean responseBean = new Gson().fromJson((String) result, BaseResponseBean.class);
                if (responseBean.isResult()) {
                    List<GoldMerchantBean> list = new Gson().fromJson( responseBean.getData().toString(),
                            new TypeToken<List<GoldMerchantBean>>() {
                            }.getType());
                    presenter.onListLoaded(list);
                } else {
                    // On a false result, the server's data is shown to the user as the error text.
                    showMsg((responseBean.getData()).toString());
                }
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
                // Hides the progress shown in onStart and ends the animation started by a
                // pull-to-refresh.
                setProgressVisible(false);
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void setRlNoContentVisible(int flag) {
        binding.noContent.rlNoContent.setVisibility(flag);
    }

    @Override
    public void setList(List<GoldMerchantBean> list) {
        adapter.setMerchants(list);
    }

    @Override
    public void toMerchantActivity(GoldMerchantBean bean) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance of MerchantActivity already at the top of the
        // task is reused instead of a second one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MerchantActivity.class);
        // Only the task id is passed, under the key constant that MerchantActivity defines.
        intent.putExtra(MerchantActivity.mTaskId, bean.getTaskId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, which covers both the first start and returning
        // from MerchantActivity.
        presenter.loadList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no item is passed on to the superclass and only the home
        // button has an effect.
        return true;
    }

}
