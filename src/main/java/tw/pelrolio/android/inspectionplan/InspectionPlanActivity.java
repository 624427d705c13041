package tw.pelrolio.android.inspectionplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.model.impl.InspectionPlanFactory;
import tw.pelrolio.android.inspectionplan.adapter.InspectionPlanAdapter;

/**
 * 巡查计划: the downloaded plans with their state marks and point counts, read again each time the
 * screen shows; a plan opens its points.
 */
public class InspectionPlanActivity extends BaseActivity implements InspectionPlanAdapter.OnItemClickListener {
    private InspectionPlanAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_plan);
        setSupportActionBar(findViewById(R.id.title_bar));
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        ((TextView) findViewById(R.id.tv_title)).setText("巡查计划");
        adapter = new InspectionPlanAdapter(this, this);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<InspectionPlanBean> plans = InspectionPlanFactory.getInstance().getInspectionPlans();
        adapter.setPlans(plans);
        findViewById(R.id.tv_empty).setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(InspectionPlanBean item) {
        startActivity(new Intent(this, InspectionPlanPointActivity.class).putExtra("TaskId", item.getTaskId())
                .putExtra("PlanName", item.getPlanName()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
