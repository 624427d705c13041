/*
 * Shows the objects attached to one point in a pull-to-refresh list, and opens the standards
 * screen for an object the user taps. onCreateView inflates the binding and creates the presenter.
 * onActivityCreated then passes the "SysPointID" argument to the presenter, which calls back into
 * initMaterialRefresh, initRecyclerView and requestObjects. requestObjects runs the network call,
 * parses the response in two passes and hands the list to the presenter. The presenter sets the
 * empty view and then calls showObjectList. The fragment and presenter hold references to each
 * other, and the Android lifecycle runs onCreateView before onActivityCreated, so the presenter
 * exists before it is used.
 */
package tw.pelrolio.android.ui.Search.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import tw.pelrolio.android.adapter.search.PointObjectAdapter;
import tw.pelrolio.android.bean.Search.PointObjectBean;
import tw.pelrolio.android.databinding.FragmentPointObjectBinding;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;
import tw.pelrolio.android.ui.Search.PointStandardActivity;
import tw.pelrolio.android.ui.Search.contract.ObjectContract;
import tw.pelrolio.android.ui.Search.presenter.PointObjectPresenter;

/**
 * 点位对象列表的Fragment
 */

public class PointObjectFragment extends BaseFragment implements ObjectContract.View, PointObjectAdapter.OnObjectClickListener {

    /**
     * Created in initRecyclerView and used by showObjectList; it is null until the presenter has
     * asked for the list to be set up.
     */
    private PointObjectAdapter adapter;

    /**
     * Set in onCreateView; every view access in this class goes through it, including the refresh
     * layout and the empty-content include.
     */
    private FragmentPointObjectBinding binding;

    /**
     * Created in onCreateView; the refresh listener and the response handler call back into it.
     */
    private ObjectContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,  R.layout.fragment_point_object, container, false);
        presenter = new PointObjectPresenter(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments bundle; if the "SysPointID" key is absent
        // the value is null, and the presenter shows a message and makes no request.
        String key = getArguments().getString("SysPointID");
        // searchObjects calls initMaterialRefresh and initRecyclerView before it requests data, so
        // the adapter already exists when a response arrives.
        presenter.searchObjects(key);
    }

    @Override
    public void initRecyclerView() {
        // Starts the adapter with null as its items; the data arrives later through
        // showObjectList.
        adapter = new PointObjectAdapter(getActivity(), null);
        adapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void requestObjects(String key) {
        addRequest(ApiService.getPointObjectList(key), new BaseObserver() {
            @Override
            protected void onSuccess(Object result) {
                handleResponse((String) result);
            }

            protected void handleResponse(String response) {
                // First pass reads only the envelope: isResult tells success from failure, and the
                // data holds either the object list or the failure text.
                BaseResponseBean baseResponseBean = new Gson().fromJson(response, new TypeToken<BaseResponseBean>(){}.getType());
                if (baseResponseBean.isResult()) { // 成功
                    // Second pass: the data is turned into a string and parsed again as a List of
                    // PointObjectBean.
                    List<PointObjectBean> objects = new Gson().fromJson(baseResponseBean.getData().toString(), new TypeToken<List<PointObjectBean>>(){}.getType());
                    // The list goes to the presenter rather than straight to the adapter, so the
                    // presenter can set the empty view first.
                    presenter.onObjectsLoaded(objects);
                } else {
                    // When the result is false, the data is shown to the user as the failure
                    // message.
                    PointObjectFragment.this.showMsg(baseResponseBean.getData().toString()); // 失败则提示用户失败
                }
            }
            @Override
            protected void onFailure(Throwable e, boolean error, String msg) {
                PointObjectFragment.this.showMsg(msg);
            }
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }
            @Override
            protected void onFinish() {
                setProgressVisible(false);
                // Also ends the pull-to-refresh animation, so a reload started by a pull does not
                // leave the spinner running.
                binding.refreshLayout.finishRefreshing();
            }
        });
    }
    @Override
    public void showObjectList(List<PointObjectBean> list) {
        adapter.setItems(list);
    }
    @Override
    public void setEmptyVisible(int visible) {
        // The presenter passes View.VISIBLE when the list is empty and View.GONE otherwise.
        binding.includeNoContent.noContentView.setVisibility(visible);
    }

    @Override
    public void initMaterialRefresh() {
        // The presenter calls this before initRecyclerView. It wires pull-to-refresh to reload with
        // the stored keyword.
        binding.refreshLayout.setSunStyle(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Reloads with the keyword the presenter stored in searchObjects; the layout
                // argument is not needed.
                presenter.loadObjects();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
            }
            @Override
            public void onfinish() {
                super.onfinish();
            }
        });
    }

    @Override
    public void onObjectClick(PointObjectBean model) {
        Intent intent = new Intent(getActivity(), PointStandardActivity.class);
        // If PointStandardActivity is already at the top of the task, that instance is reused
        // instead of a second one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // PointStandardPresenter reads this extra and shows a message and exits when it is
        // missing.
        intent.putExtra("SysObjID", model.getSysObjId()); // SysObjID
        startActivity(intent);
    }
}
