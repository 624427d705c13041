/*
 * Shows the merchants to score within one task, with a search box that filters the adapter's list
 * and pull-to-refresh, and opens a merchant's detail screen on click. MerchantListPresenter is the
 * other half: onCreate hands it the launching intent, and both a refresh and every onResume call
 * loadMerchants. getMerchantList returns the parsed merchants through presenter.onMerchantsLoaded.
 * The task id arrives from GoldMerchantActivity under mTaskId.
 */
package tw.pelrolio.android.ui.GoldMerchant;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.merchant.MerchantAdapter;
import tw.pelrolio.android.databinding.ActivityMerchantBinding;
import tw.pelrolio.android.bean.GoldMerchant.MerchantBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.GoldMerchant.contract.MerchantListContract;
import tw.pelrolio.android.ui.GoldMerchant.presenter.MerchantListPresenter;

/**
 * 金牌商家打分
 */

public class MerchantActivity extends BaseActivity implements MerchantAdapter.OnMerchantDetailClickListener, MerchantListContract.View {

    /**
     * Intent extra key for the task id; GoldMerchantActivity writes it, and the intent reaches the
     * presenter in handleIntent.
     */
    public static final String mTaskId = "mTaskId";
    private ActivityMerchantBinding binding;
    private MerchantListContract.Presenter presenter;
    private MerchantAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound before handleIntent, since binding backs every View method the presenter may call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_merchant);
        presenter = new MerchantListPresenter(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(binding.titleBar.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        binding.titleBar.tvTitle.setText("打分商家");
    }

    @Override
    public void initRecycleView() {
        // Passing this activity as the listener routes item clicks to its
        // MerchantAdapter.OnMerchantDetailClickListener methods.
        adapter = new MerchantAdapter(this, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initFresh() {
        binding.refreshLayout.setSunStyle(true);
        // Pulling down reloads the merchants; the animation is stopped by finishRefresh in
        // getMerchantList's onFinish.
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMerchants();
            }
        });
    }

    @Override
    public void initListener() {
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the full current text, not only the changed part; an
                // empty box passes an empty string.
                adapter.filter(s.toString());
            }
        });
    }

    @Override
    public void getMerchantList(String taskId) {
        addRequest(ApiService.getMerchantList(taskId), new BaseObserver() {


            @Override
            protected void onSuccess(Object result) {
                // Two-pass parse: the JSON body into BaseResponseBean, then its data, turned back
                // into text, into a list of MerchantBean.
                BaseResponseBean responseBean = new Gson().fromJson((String) result, BaseResponseBean.class);
                if (responseBean.isResult()) {

                    List<MerchantBean> list = new Gson().fromJson(responseBean.getData().toString(),
                            new TypeToken<List<MerchantBean>>() {
                            }.getType());

                    presenter.onMerchantsLoaded(list);
                } else {
                    // On a false result, the server's data is the message shown.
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
                // Hides the progress shown in onStart and ends any pull-to-refresh animation.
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
    public void setList(List<MerchantBean> list) {
        adapter.setMerchants(list);
    }

    @Override
    public void toMerchantDetailActivity(MerchantBean bean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses MerchantDetailActivity if it is already at the top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, MerchantDetailActivity.class);
        // The whole MerchantBean travels as an intent extra under the key that
        // MerchantDetailActivity defines, and that screen hands it to its presenter through
        // handleIntent.
        intent.putExtra(MerchantDetailActivity.mMerchantBean, bean);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen resumes, both on first start and after returning from the
        // detail screen, where scores can be submitted.
        presenter.loadMerchants();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item; only home closes the screen.
        return true;
    }
}
