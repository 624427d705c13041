/*
 * Lists the locally stored equipment tasks of one kind and filters them by how many days ahead
 * each task begins and by a room code. showRange does all recomputing: it reads the tasks from the
 * shared repository, counts them for the three day tabs, keeps those matching the stored range and
 * the scan field's text, and redraws the tabs, the list and the empty view. It runs on each resume
 * and on each edit of the scan field, so setting the field from a scan result refreshes the list
 * as well. A scan is saved to the repository before the field is set.
 */
package tw.pelrolio.android.ui.Equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import standin.device.ScannerActivity;
import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.EquipmentTaskAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.model.EquipmentModel;
import tw.pelrolio.android.ui.Equipment.view.EquipmentMaintenanceView;
import tw.pelrolio.android.ui.Main.PlainScreenActivity;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

/**
 * The downloaded equipment tasks of one kind (extra "isPatrol": 设备巡检, else 设备维保) with their
 * counts: all, due today, within 7 and within 30 days (a tap on a count shows those). Scanning a
 * machine room's QR code marks the room's tasks scanned and shows them (a single one opens); a
 * typed room code only shows its tasks. A task opens its detail.
 */
public class EquipmentMaintenanceActivity extends BaseActivity implements EquipmentMaintenanceView {
    private static final int REQUEST_SCAN = 1;
    /**
     * Tasks are read from this shared repository on every showRange, so changes made on other
     * screens appear when this one resumes.
     */
    private final EquipmentModel repository = RepositoryFactory.getInstance();
    /**
     * Read once from the intent, with false meaning maintenance; it picks the list that tasks()
     * reads, the title, and the Type extra passed on (2 patrol, 1 maintenance).
     */
    private boolean isPatrol;
    private EquipmentTaskAdapter adapter;
    private EditText etScanResult;
    /** Days ahead shown: 0 today, 6 and 29 the next week and month, -1 all. */
    private int range = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_maintenance);
        isPatrol = getIntent().getBooleanExtra("isPatrol", false);
        initActionBar();
        // The adapter and the scan field are created here because showRange, first reached from
        // onResume, calls setList and reads etScanResult.
        initRecyclerView();
        initEtScanResult();
        setFabSrc(R.drawable.ic_equipment_scan);
        // Each tab passes its range value: -1 all, 0 today, 6 for today plus six days, and 29 for
        // thirty days.
        findViewById(R.id.tv_all).setOnClickListener(v -> showRange(-1));
        findViewById(R.id.tv_day).setOnClickListener(v -> showRange(0));
        findViewById(R.id.tv_week).setOnClickListener(v -> showRange(6));
        findViewById(R.id.tv_more).setOnClickListener(v -> showRange(29));
        findViewById(R.id.bt_scan).setOnClickListener(v -> toScanView(REQUEST_SCAN));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws with the last chosen range, so the selected tab survives a visit to a task and
        // edited task data is picked up; the first start shows all because range begins at -1.
        showRange(range);
    }

    private List<EquipmentMaintenance> tasks() {
        // The patrol list is wrapped in a new list typed as EquipmentMaintenance, while the
        // maintenance list is used as the repository returns it.
        return isPatrol ? new ArrayList<EquipmentMaintenance>(repository.getEquipmentPatrolList())
                : repository.getEquipmentMaintenanceList();
    }

    /** Days from today to the task's begin date; 0 for a task without one. */
    private static long daysAhead(EquipmentMaintenance task) {
        String begin = task.getBeginTime();
        // A task with no begin date gets 0, so it passes every tab's test (0 <= 0, 6 and 29) and
        // is counted in all four counts.
        return StringUtils.isEmpty(begin) ? 0 : DateUtils.daysBetween(DateUtils.getCurrentDate("yyyy-MM-dd"), begin);
    }

    private void showRange(int days) {
        range = days;
        List<EquipmentMaintenance> all = tasks();
        // Slots 0, 1 and 2 hold the today, 7-day and 30-day counts.
        int[] counts = new int[3];
        List<EquipmentMaintenance> shown = new ArrayList<>();
        // Trimmed text of the scan field; when empty, tasks are not filtered by room.
        String space = etScanResult.getText().toString().trim();
        for (EquipmentMaintenance task : all) {
            long ahead = daysAhead(task);
            // Counts are cumulative and ignore both the room filter and the chosen tab: tasks 0,
            // 3, 20 and 40 days ahead give all 4, today 1, 7-day 2 and 30-day 3.
            counts[0] += ahead <= 0 ? 1 : 0;
            counts[1] += ahead <= 6 ? 1 : 0;
            counts[2] += ahead <= 29 ? 1 : 0;
            // A negative range means the all tab and keeps every date, and the room test is an
            // exact match on the task's space id.
            if ((days < 0 || ahead <= days) && (space.isEmpty() || space.equals(task.getSpaceId()))) {
                shown.add(task);
            }
        }
        initWorkCount(String.valueOf(all.size()), String.valueOf(counts[0]), String.valueOf(counts[1]),
                String.valueOf(counts[2]));
        // Only the tab whose value equals days gets the selected background, and the all tab is
        // drawn through setOtherBg.
        setOtherBg(days < 0 ? R.drawable.bg_equipment_tab_selected : R.drawable.bg_equipment_tab);
        setDayBg(days == 0 ? R.drawable.bg_equipment_tab_selected : R.drawable.bg_equipment_tab);
        setWeekBg(days == 6 ? R.drawable.bg_equipment_tab_selected : R.drawable.bg_equipment_tab);
        setMoreBg(days == 29 ? R.drawable.bg_equipment_tab_selected : R.drawable.bg_equipment_tab);
        setList(shown);
        setNoContentVisible(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A tap on a task goes to openTask, the same path a single scanned match takes.
        adapter = new EquipmentTaskAdapter(this, this::openTask);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEtScanResult() {
        etScanResult = findViewById(R.id.et_scan_result);
        etScanResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change re-filters with the current range, including a change made by
                // setSpaceId after a scan.
                showRange(range);
            }
        });
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(isPatrol ? "设备巡检" : "设备维保");
    }

    @Override
    public void setList(List<EquipmentMaintenance> list) {
        adapter.setTasks(list);
    }

    @Override
    public void setSpaceId(String spaceId) {
        // Setting the text fires the watcher, so the list narrows to this room at once.
        etScanResult.setText(spaceId);
    }

    @Override
    public void setNoContentVisible(int visible) {
        findViewById(R.id.include_no_content).setVisibility(visible);
    }

    @Override
    public void initWorkCount(String countAll, String countDay, String count7Day, String count30Day) {
        ((TextView) findViewById(R.id.tv_all)).setText("全部(" + countAll + ")");
        ((TextView) findViewById(R.id.tv_day)).setText("今日(" + countDay + ")");
        ((TextView) findViewById(R.id.tv_week)).setText("7日内(" + count7Day + ")");
        ((TextView) findViewById(R.id.tv_more)).setText("30日内(" + count30Day + ")");
    }

    @Override
    public void setFabSrc(int resId) {
        ((Button) findViewById(R.id.bt_scan)).setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void setDayBg(int resId) {
        findViewById(R.id.tv_day).setBackgroundResource(resId);
    }

    @Override
    public void setWeekBg(int resId) {
        findViewById(R.id.tv_week).setBackgroundResource(resId);
    }

    @Override
    public void setMoreBg(int resId) {
        findViewById(R.id.tv_more).setBackgroundResource(resId);
    }

    @Override
    public void setOtherBg(int resId) {
        findViewById(R.id.tv_all).setBackgroundResource(resId);
    }

    @Override
    public void toEquipmentActivity(String assetsId) {
        startActivity(new Intent(this, PlainScreenActivity.class).putExtra("title", "设备信息").putExtra("assetsId", assetsId));
    }

    @Override
    public void toEquipmentLineActivity(EquipmentBean bean) {
        // Type follows the same rule as openTask: 2 for patrol, 1 for maintenance.
        startActivity(new Intent(this, EquipmentDetailActivity.class).putExtra("EquipmentBean", bean)
                .putExtra("Type", isPatrol ? 2 : 1));
    }

    @Override
    public void toScreeningActivity(int type, boolean isRefresh) {
        startActivity(new Intent(this, PlainScreenActivity.class).putExtra("title", "筛选").putExtra("type", type)
                .putExtra("isRefresh", isRefresh));
    }

    @Override
    public void toScanView(int requestCode) {
        // The scanner's reply arrives in onActivityResult under this request code.
        startActivityForResult(new Intent(this, ScannerActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or a missing intent leaves the screen as it is.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String spaceId = data.getStringExtra(ScannerActivity.RESULT);
            // The scan is stored before the list changes, so later reads of the tasks from the
            // repository already include it.
            repository.saveScan(spaceId);
            // Through the watcher this re-filters the list to the scanned room before the
            // single-match check below.
            setSpaceId(spaceId);
            List<EquipmentMaintenance> scanned = new ArrayList<>();
            for (EquipmentMaintenance task : tasks()) {
                if (spaceId.equals(task.getSpaceId())) {
                    scanned.add(task);
                }
            }
            // With no match or several matches, the filtered list is simply left showing; only one
            // match opens directly.
            if (scanned.size() == 1) {
                openTask(scanned.get(0));
            }
        }
    }

    private void openTask(EquipmentMaintenance task) {
        // The task screen looks the task up again by this id and takes its title from Type.
        startActivity(new Intent(this, MaintenanceActivity.class).putExtra("TaskId", task.getTaskId())
                .putExtra("Type", isPatrol ? 2 : 1));
    }
}
