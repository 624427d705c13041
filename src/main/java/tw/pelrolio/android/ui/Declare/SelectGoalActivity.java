/*
 * Lets the user pick one purpose of going in or out and returns it to the caller. The presenter's
 * start sets up the title, the two tabs, the list and pull-to-refresh, then asks this activity to
 * fetch the purposes. Fetched data goes to the presenter, which calls back setList and
 * setRlNoContentVisible for the current tab. A tapped row is sent back as the result and the
 * screen closes.
 */
package tw.pelrolio.android.ui.Declare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Declare.SelectGoalBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;
import tw.pelrolio.android.ui.Declare.contract.GoalContract;
import tw.pelrolio.android.ui.Declare.presenter.SelectGoalPresenter;

/**
 * 出入目的: the purposes of going in and of going out in two tabs; the tapped one goes back as the
 * extra "mContent".
 */
public class SelectGoalActivity extends BaseActivity implements GoalContract.GoalView {
    private GoalContract.GoalPresenter presenter;
    private MaterialRefreshLayout refreshLayout;
    private ListView lvGoal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_goal);
        // The presenter must exist before any listener set up by start can call into it.
        presenter = new SelectGoalPresenter(this);
        presenter.start();
    }

    @Override
    public void initFresh() {
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }
        });
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText("出入目的");
    }

    @Override
    public void getInOutPurpose() {
        // Used for both the first load and each pull-to-refresh; the presenter keeps the data and
        // redraws whichever tab is selected.
        addRequest(ApiService.getInOutPurpose(), new ArrearsObserver<SelectGoalBean>(this) {
            @Override
            protected void onSuccess(BaseResponse<SelectGoalBean> response) {
                presenter.selectGoal(response.getData());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The refresh spinner is stopped in onFinish rather than in onSuccess, after the
                // observer's own finishing work.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initTabLayout() {
        final TextView tabIn = findViewById(R.id.tv_tab_in);
        final TextView tabOut = findViewById(R.id.tv_tab_out);
        // Only the in tab is highlighted at first, matching the presenter's tab field, which
        // starts at 0.
        tabIn.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
        tabIn.setOnClickListener(v -> {
            tabIn.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            tabOut.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            // The colours are swapped here, and the presenter redraws the list from the data it
            // already holds.
            presenter.selectTab(0);
        });
        tabOut.setOnClickListener(v -> {
            tabOut.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
            tabIn.setTextColor(ContextCompat.getColor(this, R.color.text_color));
            presenter.selectTab(1);
        });
    }

    @Override
    public void initRecycleView() {
        lvGoal = findViewById(R.id.lv_goal);
        lvGoal.setOnItemClickListener((parent, view, position, id) -> {
            // The cast holds because setList always installs an ArrayAdapter built from a List of
            // String.
            setResult(RESULT_OK, new Intent().putExtra("mContent", (String) parent.getItemAtPosition(position)));
            finish();
        });
    }

    @Override
    public void setList(List<String> list) {
        // A new adapter is built on each call, so a tab switch or refresh replaces the rows rather
        // than adding to them.
        lvGoal.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list));
    }

    @Override
    public void setRlNoContentVisible(int visible) {
        // The value is one of the View visibility constants chosen by the presenter: VISIBLE for
        // an empty list, GONE otherwise.
        findViewById(R.id.rl_no_content).setVisibility(visible);
    }
}
