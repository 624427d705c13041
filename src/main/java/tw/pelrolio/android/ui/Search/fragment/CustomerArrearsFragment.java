/*
 * Shows one customer's arrears as a list that loads more pages as it is scrolled, with a running
 * total above it. init reads the customer id from the host activity's intent and asks the
 * presenter for the first page. Each requestArrears call starts two requests: the page, whose list
 * or null goes to onDataLoaded, and the total, which goes to onSumLoaded. The presenter then
 * updates the view through showCustomerArrears and showSum. Scrolling to rest on the last item
 * loads the next page while hasMore allows it. The host must be a CustomerInfoActivity.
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
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.decoration.RecyclerViewDivider;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.search.CustomerArrearsAdapter;
import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Base.BaseFragment;
import tw.pelrolio.android.ui.Search.CustomerInfoActivity;
import tw.pelrolio.android.ui.Search.fragmentpresenter.CustomerArrearsPresenter;
import tw.pelrolio.android.ui.Search.fragmentpresenter.impl.CustomerArrearsPresenterImpl;
import tw.pelrolio.android.ui.Search.fragmentview.customer.CustomerArrearsView;
import tw.pelrolio.android.utils.StringUtils;

@ContentView(R.layout.fragment_customer_arrears)
public class CustomerArrearsFragment extends BaseFragment implements CustomerArrearsView {
    @ViewInject(R.id.tv_Sum) private TextView tvSum;
    @ViewInject(R.id.rv_arrears) private RecyclerView recyclerView;
    private CustomerArrearsAdapter adapter;
    private CustomerArrearsPresenter presenter;
    private String custId;

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // xUtils inflates the @ContentView layout and fills tvSum and recyclerView, and both are
        // used only after this returns.
        return x.view().inject(this,inflater,container);
    }

    @Override public void init(Bundle savedInstanceState) {
        // The id comes from the host activity's intent, so every customer tab reads the same
        // customer. It is null if the extra is absent.
        custId = getActivity().getIntent().getStringExtra("CustID");
        initPresenter();
    }


    private void initPresenter() {
        presenter = new CustomerArrearsPresenterImpl(this);
        presenter.init();
        // The first page is requested as soon as the fragment initializes, and later pages come
        // from the scroll listener.
        presenter.load(custId);
    }

    @Override public void requestArrears(String custId, int pageIndex) {
        addRequest(ApiService.getCustomerArrears(custId, pageIndex), new BaseObserver() {
            @Override protected void onSuccess(Object result) {
                // The raw cast leaves the generic type of handleResponse unchecked; the data is
                // assumed to be a list of CustomerArrears.
                handleResponse((BaseResponse) result);
            }

            protected void handleResponse(BaseResponse<List<CustomerArrears>> response) {
                presenter.onDataLoaded(response.getData());
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                // A failed page reaches the presenter as a null list with no message, unlike a
                // failed total below.
                presenter.onDataLoaded(null);
            }

            @Override protected void onStart() {
                ((CustomerInfoActivity)getActivity()).setProgressVisible(true);
            }

            @Override protected void onFinish() {
                ((CustomerInfoActivity)getActivity()).setProgressVisible(false);
            }
        });

        // The total is fetched again with every page request, so loading page 3 also reloads the
        // sum.
        addRequest(ApiService.getCustomerArrearsSum(custId), new BaseObserver() {
            @Override protected void onSuccess(Object result) {
                handleResponse((BaseResponse) result);
            }

            protected void handleResponse(BaseResponse<String> response) {
                // The total comes back as text, not a number, and is passed on to the presenter
                // unchanged.
                presenter.onSumLoaded(response.getData());
            }

            @Override protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                // A failed total is told, not shown as 0.00 owed.
                showMsg(message);
            }

            // The total request leaves the progress indicator alone, because the page request
            // already shows it.
            @Override protected void onStart() {

            }

            @Override protected void onFinish() {
            }
        });
    }

    @Override public void initRecyclerView() {
        adapter = new CustomerArrearsAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), R.drawable.main_recyclerview_divider));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The end check runs only when scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItem = -1;
                    // GridLayoutManager extends LinearLayoutManager, so it is tested first; any
                    // other layout manager leaves the value at -1.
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
                            // The paging position is kept by the presenter, because load takes
                            // only the customer id.
                            presenter.load(custId);
                        }

                    }
                }
            }
        });
    }

    @Override public void showSum(String sum) {
        // The label reads "total arrears". A null or empty sum prints 0.00, so "" and null both
        // become 0.00.
        tvSum.setText("合计欠费:" + (StringUtils.isEmpty(sum) ? "0.00":sum));
    }

    @Override public void showCustomerArrears(List<CustomerArrears> list) {
        adapter.setItems(list);
    }

}
