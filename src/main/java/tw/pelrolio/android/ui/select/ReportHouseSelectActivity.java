/*
 * Loads the full room list once, then narrows it with three cascading lists built from that same
 * data. Each list holds the distinct values of one level, in first-seen order. Picking a building
 * refills the units and empties the floors; picking a unit refills the floors. Picking a floor
 * collects that floor's houses and shows their room signs in a dialog. The build and unit fields
 * carry the current picks between the click handlers, and the chosen RoomSignBean goes back with
 * RESULT_OK.
 */
package tw.pelrolio.android.ui.select;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.databinding.BuildUnitFloorBinding;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;

/**
 * The house picker: the community's buildings, then the chosen building's units, then the unit's
 * floors, then the floor's houses; the chosen house goes back as the extra "JhRoomSignBean".
 */
public class ReportHouseSelectActivity extends BaseActivity {
    private BuildUnitFloorBinding binding;
    /**
     * Empty until the request succeeds, so the lists stay empty before then.
     */
    private List<RoomSignBean> houses = new ArrayList<>();
    private String build;
    private String unit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.build_unit_floor);
        binding.titleBar.tvTitle.setText("选择房屋");
        binding.lvBuild.setOnItemClickListener((parent, view, position, id) -> {
            build = (String) parent.getItemAtPosition(position);
            show(binding.lvUnit, names(build, null));
            // Clears the floors of the previous unit so a floor list from another building cannot
            // stay on screen.
            show(binding.lvFloor, new ArrayList<>());
        });
        binding.lvUnit.setOnItemClickListener((parent, view, position, id) -> {
            unit = (String) parent.getItemAtPosition(position);
            show(binding.lvFloor, names(build, unit));
        });
        binding.lvFloor.setOnItemClickListener((parent, view, position, id) ->
                chooseHouse((String) parent.getItemAtPosition(position)));
        addRequest(ApiService.getRoomSignList(), new ArrearsObserver<List<RoomSignBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<RoomSignBean>> response) {
                // Replaces the initial empty list with the server's data, then shows the
                // buildings.
                houses = response.getData();
                show(binding.lvBuild, names(null, null));
            }
        });
    }

    private void show(ListView list, List<String> names) {
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** The buildings, a building's units, or a unit's floors (the first level not given), in order. */
    private List<String> names(String build, String unit) {
        // LinkedHashSet drops repeats and keeps first-seen order. For example, houses in buildings
        // A, A, B, A give [A, B].
        Set<String> names = new LinkedHashSet<>();
        for (RoomSignBean house : houses) {
            if (build == null) {
                names.add(house.getBuildName());
            } else if (house.getBuildName().equals(build)) {
                if (unit == null) {
                    names.add(house.getUnitName());
                } else if (house.getUnitName().equals(unit)) {
                    names.add(house.getFloorName());
                }
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * Matches all three levels against the current building and unit picks. The dialog's index
     * maps straight back into found, because signs was filled in the same order.
     */
    private void chooseHouse(String floor) {
        final List<RoomSignBean> found = new ArrayList<>();
        for (RoomSignBean house : houses) {
            if (house.getBuildName().equals(build) && house.getUnitName().equals(unit) && house.getFloorName().equals(floor)) {
                found.add(house);
            }
        }
        String[] signs = new String[found.size()];
        for (int i = 0; i < signs.length; i++) {
            signs[i] = found.get(i).getRoomSign();
        }
        new AlertDialog.Builder(this).setTitle("选择房屋").setItems(signs, (dialog, which) -> {
            // The whole bean goes into the result as an extra under "JhRoomSignBean".
            setResult(RESULT_OK, new Intent().putExtra("JhRoomSignBean", found.get(which)));
            finish();
        }).show();
    }
}
