/*
 * Shows a card's check history as a pull-to-refresh list with load-more paging. The fragment
 * builds a UserHistoryPresenter over itself, starts it once the activity exists, and forwards
 * refresh, load-more, resume and scan results to it. When asked, it fetches a page through
 * InspectionPlanApi, parses the reply twice with Gson and hands the rows back through
 * onHistoryLoaded. Its adapter and refresh-layout calls only carry out what the presenter asks.
 */
package tw.pelrolio.android.ui.Declare.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseFragment;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.declare.HistoryAdapter;
import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Declare.UserHistoryBean;
import tw.pelrolio.android.databinding.FragmentUserHistoryBinding;
import tw.pelrolio.android.inspectionplan.api.InspectionPlanApi;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Declare.contract.HistoryContract;
import tw.pelrolio.android.ui.Declare.presenter.UserHistoryPresenter;

public class HistoryFragment extends BaseFragment implements HistoryContract.HistoryView {
    private HistoryAdapter adapter;
    private FragmentUserHistoryBinding binding;
    private HistoryContract.HistoryPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created here but started only in onActivityCreated, after the binding
        // exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_history, container, false);
        presenter = new UserHistoryPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.start();
    }

    @Override
    public void initRecycler() {
        adapter = new HistoryAdapter(getContext());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This tells the RecyclerView that item changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupRefresh() {
        // 设置下拉刷新和加载更多的样式
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                super.onRefreshLoadMore(refreshLayout);
                presenter.loadMore();
            }
        });
    }

    /**
     * Public entry for the host to pass a scan result in; it goes straight to the presenter.
     */
    public void onScanResult(UserCheckScanBean result) {
        presenter.onScanResult(result);
    }

    @Override
    public void requestHistory(String cardId, int pageIndex, int pageSize) {
        // onStart shows the progress indicator, and onFinish hides it and ends any pull or
        // load-more animation.
        addRequest(InspectionPlanApi.getUserHistory(cardId, pageIndex, pageSize), new BaseObserver() {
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
                stopRefreshing();
            }

            protected void handleResponse(String responseInfo) {
                // The reply is first read as a BaseResponseBean. Its data is then turned back into
                // a string with toString and parsed a second time as a list of UserHistoryBean.
                BaseResponseBean baseResponse = new Gson().fromJson(responseInfo, new TypeToken<BaseResponseBean>() {
                }.getType());
                if (baseResponse.isResult()) {
                    List<UserHistoryBean> list = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<List<UserHistoryBean>>() {
                    }.getType());
                    presenter.onHistoryLoaded(list);
                } else {
                    // On a false result, the data field is shown as the message text rather than
                    // parsed as rows.
                    showMsg(baseResponse.getData().toString());
                }
            }
        });
    }

    @Override
    public void setRlNoContentVisible(int visibility) {
        // Takes a View visibility value such as View.VISIBLE or View.GONE and applies it to the
        // empty-state view.
        binding.emptyLayout.emptyView.setVisibility(visibility);
    }

    @Override
    public void setList(List<UserHistoryBean> list) {
        adapter.setList(list);
    }

    @Override
    public void addList(List<UserHistoryBean> list) {
        adapter.addList(list);
    }

    @Override
    public void stopRefreshing() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter hears about resume only after the base fragment has resumed.
        presenter.onResume();
    }
}
