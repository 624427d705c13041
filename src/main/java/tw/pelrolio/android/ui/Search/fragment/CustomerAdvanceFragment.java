/*
 * Shows one customer's advances as a list that loads more pages as it is scrolled, inside the
 * customer details screen. init reads the customer id from the host activity's intent and asks the
 * presenter for the first page. The presenter calls requestAdvance with a page index and gets the
 * list back through onDataLoaded, with null on failure. It then calls showCustomerAdvances. The
 * scroll listener asks for further pages each time the list comes to rest at its last item and
 * hasMore allows it. The host must be a CustomerInfoActivity, because the progress calls and
 * findMax cast to it.
 */
package tw.pelrolio.android.ui.Search.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.decoration.RecyclerViewDivider;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.callback.RequestCallback;
import tw.pelrolio.android.adapter.search.CustomerAdvanceAdapter;
import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.fragmentpresenter.CustomerAdvancePresenter;
import tw.pelrolio.android.ui.Search.fragmentpresenter.impl.CustomerAdvancePresenterImpl;
import tw.pelrolio.android.ui.Search.fragmentview.customer.CustomerAdvanceView;

@ContentView(R.layout.fragment_customer_advance)
public class CustomerAdvanceFragment extends BaseFragment implements CustomerAdvanceView {
    @ViewInject(R.id.rv_advance) private RecyclerView recyclerView;
    private CustomerAdvanceAdapter adapter;
    private CustomerAdvancePresenter presenter;
    private String custId;
    /**
     * Parses the result text as a JSON array of CustomerAdvance and hands the list to the
     * presenter. On failure it shows the error and hands over null, so the presenter sees one
     * failure shape on both request paths.
     */
    RequestCallback<String> callback = new RequestCallback<String>() {

        @Override
        protected void doSuccess(String result) {
            super.doSuccess(result);
            Gson gson = new Gson();
            List<CustomerAdvance> list = gson.fromJson(result,
                    new TypeToken<List<CustomerAdvance>>() {
                    }.getType());
            presenter.onDataLoaded(list);
        }

        @Override
        protected void doFailure(String error) {
            super.doFailure(error);
            showMsg(error);
            presenter.onDataLoaded(null);
        }

        @Override
        protected void doFinish() {
            super.doFinish();

        }

    };

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the layout named in @ContentView and fills the @ViewInject fields, so
        // recyclerView is only usable after this returns.
        return x.view().inject(this,inflater,container);
    }

    @Override public void init(Bundle savedInstanceState) {
        // The id comes from the host activity's intent, so every customer tab reads the same
        // customer. It is null if the extra is absent.
        custId = getActivity().getIntent().getStringExtra("CustID");
        initPresenter();
    }

    private void initPresenter() {
        presenter = new CustomerAdvancePresenterImpl(this);
        presenter.init();
        // The first page is requested as soon as the fragment initializes, and later pages come
        // from the scroll listener.
        presenter.load(custId);
    }

    @Override public void requestAdvance(String custId, int pageIndex) {
        addRequest(ApiService.getCustomerAdvance(custId, pageIndex), new BaseObserver() {
            @Override protected void onSuccess(Object result) {
                // The raw cast makes the generic handleResponse signature unchecked; the data is
                // assumed to be a list of CustomerAdvance.
                handleResponse((BaseResponse) result);
            }

            protected void handleResponse(BaseResponse<List<CustomerAdvance>> response) {
                presenter.onDataLoaded(response.getData());
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                // A failure reaches the presenter as a null list, and no message is shown here.
                presenter.onDataLoaded(null);
            }

            @Override protected void onStart() {
                ((CustomerInfoActivity)getActivity()).setProgressVisible(true);
            }

            @Override protected void onFinish() {
                ((CustomerInfoActivity)getActivity()).setProgressVisible(false);
            }
        });
    }

    @Override public void initRecyclerView() {
        adapter = new CustomerAdvanceAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end check runs only when scrolling comes to rest, not on every scrolled
                // pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItem = -1;
                    // GridLayoutManager extends LinearLayoutManager, so it is tested first, though
                    // both branches make the same call. Any other layout manager leaves the value
                    // at -1.
                    if(layoutManager instanceof GridLayoutManager) {
                        //通过LayoutManager找到当前显示的最后的item的position
                        lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if(layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                        //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
                        //得到这个数组后再取到数组中position值最大的那个就是最后显示的position值了
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                        // Each span reports its own last position, for example [7, 8] for two
                        // spans, and the host's findMax reduces them to one value.
                        lastVisibleItem = ((CustomerInfoActivity)getActivity()).findMax(lastPositions);
                    }
                    //时判断界面显示的最后item的position是否等于itemCount总数-1也就是最后一个item的position
                    //如果相等则说明已经滑动到最后了
                    if (lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // hasMore is the only guard here. Each idle event at the bottom calls load;
                        // the presenter asks for nothing while a page is on its way.
                        if(presenter.hasMore()) {
                            // load takes no page number while requestAdvance does, so the paging
                            // position is kept by the presenter, not by this fragment.
                            presenter.load(custId);
                        }

                    }
                }
            }
        });
    }

    @Override public void showCustomerAdvances(List<CustomerAdvance> list) {
        adapter.setItems(list);
    }
}
