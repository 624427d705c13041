/*
 * Shows one task's equipment through a presenter. onCreate reads the type, looks the task up in
 * the shared repository for the header, creates the presenter with this view and routes each
 * equipment tap to presenter.openCheck. Then openCheckPage opens the check for an equipment the
 * presenter passes back. On every resume the task id from the intent is handed to the presenter
 * again.
 */
package tw.pelrolio.android.ui.Equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.EquipmentAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentDetailPresenter;
import tw.pelrolio.android.ui.Equipment.presenter.impl.EquipmentDetailPresenterImpl;
import tw.pelrolio.android.ui.Equipment.view.MaintenanceView;

/**
 * The detail of one equipment task (extras "TaskId", "Type": 1 维保, 2 巡检): its equipment with
 * their results; an equipment opens its check, which the presenter may refuse. The list is loaded
 * again whenever the screen shows.
 */
public class MaintenanceActivity extends BaseActivity implements MaintenanceView {
    private EquipmentDetailPresenter presenter;
    private EquipmentAdapter adapter;
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_task);
        // Defaults to 1, maintenance, and the same value is forwarded to the check screen.
        type = getIntent().getIntExtra("Type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? "设备巡检" : "设备维保");
        // An unknown id gives null, and the header then shows an empty name.
        EquipmentMaintenance task = RepositoryFactory.getInstance().getMaintenance(getIntent().getStringExtra("TaskId"));
        ((TextView) findViewById(R.id.tv_task_name)).setText(task == null ? "" : task.getTaskName());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter exists before the adapter, whose tap callback uses it, and before onResume
        // calls setTaskId.
        presenter = new EquipmentDetailPresenterImpl(this);
        adapter = new EquipmentAdapter(this, equipment -> presenter.openCheck(equipment));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This repeats on each resume, not only the first, so results saved on the check screen
        // are reflected when it closes.
        presenter.setTaskId(getIntent().getStringExtra("TaskId"));
    }

    @Override
    public void reload() {
        // A reload simply repeats the presenter's loadDetail.
        presenter.loadDetail();
    }

    @Override
    public void showLines(List<EquipmentBean> equipments) {
        adapter.setEquipments(equipments);
    }

    @Override
    public void openCheckPage(EquipmentBean equipment) {
        // The type is forwarded so the check screen knows which kind of task the equipment belongs
        // to.
        startActivity(new Intent(this, EquipmentDetailActivity.class).putExtra("EquipmentBean", equipment)
                .putExtra("Type", type));
    }
}
