package tw.pelrolio.android.ui.Search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseFragment;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.search.PointCheckingHistoryAdapter;
import tw.pelrolio.android.bean.Search.PointCheckingHistoryBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Search.contract.PointCheckingContract;
import tw.pelrolio.android.ui.Search.presenter.CheckingHistoryPresenter;

/**
 * 检查记录: a point's check history (argument "SysPointID"), ten a page, pull to refresh, pull up
 * for the next page.
 */
public class PointCheckingFragment extends BaseFragment implements PointCheckingContract.View {
    private PointCheckingContract.Presenter presenter;
    private PointCheckingHistoryAdapter adapter;
    private View root;
    private MaterialRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_point_checking, container, false);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        presenter = new CheckingHistoryPresenter(this);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.loadHistoryByKey(getArguments().getString("SysPointID"));
    }

    /** Wires pull-to-refresh (first page) and pull-up (next page). */
    @Override
    public void initMaterialRefresh() {
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadHistory();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });
    }

    /** Builds the list. */
    @Override
    public void initRecyclerView() {
        adapter = new PointCheckingHistoryAdapter(getActivity());
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
    }

    /** Requests one page of the point's check records. */
    @Override
    public void requestHistory(String sysPointId, int pageIndex, int pageSize) {
        addRequest(ApiService.getPointCheckingHistory(sysPointId, pageIndex, pageSize), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String response) {
                BaseResponseBean base = new Gson().fromJson(response, BaseResponseBean.class);
                if (base.isResult()) {
                    List<PointCheckingHistoryBean> list = new Gson().fromJson(base.getData().toString(),
                            new TypeToken<List<PointCheckingHistoryBean>>() {
                            }.getType());
                    presenter.setHistoryItems(list);
                } else {
                    showMsg(base.getData().toString());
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
                setProgressVisible(false);
                refreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    public void showHistoryList(List<PointCheckingHistoryBean> items) {
        adapter.setItems(items);
    }

    @Override
    public void appendHistoryList(List<PointCheckingHistoryBean> items) {
        adapter.addItems(items);
    }

    @Override
    public void setEmptyVisible(int visibility) {
        root.findViewById(R.id.no_content_view).setVisibility(visibility);
    }
}
