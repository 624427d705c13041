package tw.pelrolio.android.ui.ArrearsSearch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.arrears.ArrearsHurryAdapter;
import tw.pelrolio.android.adapter.arrears.ArrearsSendAdapter;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsHurryBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSendBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.contract.UrgeSendContract;
import tw.pelrolio.android.ui.ArrearsSearch.presenter.UrgeSendPresenterImpl;

/**
 * A customer's urge history in two tabs: urge-fee records (registered reasons) and sent letters.
 */
public class ArrearsHurryActivity extends BaseActivity implements UrgeSendContract.UrgeSendView {
    private UrgeSendContract.UrgeSendPresenter presenter;
    private RecyclerView recyclerView;
    private MaterialRefreshLayout refresh;
    private ArrearsHurryAdapter hurryAdapter;
    private ArrearsSendAdapter sendAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrears_hurry);
        recyclerView = findViewById(R.id.recycler_view);
        refresh = findViewById(R.id.refresh);
        presenter = new UrgeSendPresenterImpl(this);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("催缴历史");
    }

    @Override
    public void initTabLayout() {
        ((RadioGroup) findViewById(R.id.tab_layout)).setOnCheckedChangeListener(
                (group, checkedId) -> presenter.onTabChanged(checkedId == R.id.rb_urge ? 0 : 1));
    }

    @Override
    public void initRecycleView() {
        hurryAdapter = new ArrearsHurryAdapter(this);
        sendAdapter = new ArrearsSendAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initRefresh() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.loadHistory();
            }
        });
    }

    @Override
    public void getUrgeFeeHistory(String custId) {
        addRequest(ApiService.getUrgeFeeHistory(custId), new ArrearsObserver<List<ArrearsHurryBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<ArrearsHurryBean>> response) {
                presenter.showHurryList(response.getData());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                refresh.finishRefreshing();
            }
        });
    }

    @Override
    public void getSendLetterHistory(String custId) {
        addRequest(ApiService.getSendLetterHistory(custId), new ArrearsObserver<List<ArrearsSendBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<ArrearsSendBean>> response) {
                presenter.showSendList(response.getData());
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
    public void setHurryList(List<ArrearsHurryBean> hurryList) {
        recyclerView.setAdapter(hurryAdapter);
        hurryAdapter.setItems(hurryList);
    }

    @Override
    public void setSendList(List<ArrearsSendBean> sendList) {
        recyclerView.setAdapter(sendAdapter);
        sendAdapter.setItems(sendList);
    }

    @Override
    public void setRlNoContentVisible(int visible) {
        findViewById(R.id.rl_no_content).setVisibility(visible);
    }
}
