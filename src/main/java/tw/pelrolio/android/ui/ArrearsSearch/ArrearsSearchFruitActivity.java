package tw.pelrolio.android.ui.ArrearsSearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.arrears.ArrearsDetailAdapter;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchFruitBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.contract.FruitContract;
import tw.pelrolio.android.ui.ArrearsSearch.presenter.FruitPresenterImpl;

/**
 * The arrears search results: totals, and the customers with arrears, ten a page; reaching the end
 * of the list loads the next page, a pull refreshes from the first.
 */
public class ArrearsSearchFruitActivity extends BaseActivity implements FruitContract.FruitView {
    private FruitContract.FruitPresenter presenter;
    private ArrearsDetailAdapter adapter;
    private MaterialRefreshLayout refresh;
    private RecyclerView recyclerView;
    private boolean canLoadMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_search_fruit);
        refresh = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recycler_view);
        presenter = new FruitPresenterImpl(this);
        presenter.handleIntent(getIntent());
        if (getIntent().getSerializableExtra("ArrearsSearchBean") != null) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("欠费查询结果");
    }

    @Override
    public void initRecycleView() {
        adapter = new ArrearsDetailAdapter(this, (details, roomIds) -> presenter.openDetail(details, roomIds));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (canLoadMore && dy > 0 && !view.canScrollVertically(1)) {
                    refresh.autoRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void initReFresh() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refreshList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void getArrearsList(String custId, String custName, String roomId, String roomSign, String carparkID,
                               String carparkName, String oweStarTime, String oweEndTime, int excludeUrged,
                               int excludeLetter, int currentPage, int pageSize) {
        addRequest(ApiService.getArrearsList(custId, custName, roomId, roomSign, carparkID, carparkName, oweStarTime,
                oweEndTime, excludeUrged, excludeLetter, currentPage, pageSize), new ArrearsObserver<ArrearsSearchFruitBean>(this) {
            @Override
            protected void onSuccess(BaseResponse<ArrearsSearchFruitBean> response) {
                presenter.showFruitResult(response.getData());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                refresh.finishRefreshing();
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void setTvNumberNumText(SpannableStringBuilder arrearageRoomCount) {
        ((TextView) findViewById(R.id.tv_number_num)).setText(arrearageRoomCount);
    }

    @Override
    public void setTvSumNumText(SpannableStringBuilder debtsAmountCount) {
        ((TextView) findViewById(R.id.tv_sum_num)).setText(debtsAmountCount);
    }

    @Override
    public void setTvPenaltyNumText(SpannableStringBuilder debtsLateAmountCount) {
        ((TextView) findViewById(R.id.tv_penalty_num)).setText(debtsLateAmountCount);
    }

    @Override
    public void setTvTotalNumText(SpannableStringBuilder total) {
        ((TextView) findViewById(R.id.tv_total_num)).setText(total);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public void setNoContentVisible(int visible) {
        findViewById(R.id.tv_no_content).setVisibility(visible);
    }

    @Override
    public void setList(List<ArrearsSearchFruitBean.Details> details) {
        adapter.setItems(details);
    }

    @Override
    public void addList(List<ArrearsSearchFruitBean.Details> details) {
        adapter.addItems(details);
    }

    @Override
    public void toArrearsDetailActivity(ArrearsSearchFruitBean.Details details, String roomIds) {
        startActivity(new Intent(this, ArrearsDetailActivity.class)
                .putExtra("cust_id", details.getCustID())
                .putExtra("cust_name", details.getCustName())
                .putExtra("cust_phone", details.getMobilePhone())
                .putExtra("room_id", roomIds));
    }
}
