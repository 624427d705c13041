/*
 * Lists the community's public meters, fetched with ApiService.getPublicMeterList, as plain text
 * rows and opens MeterInputActivity for the tapped meter. The meters field holds the list behind
 * the adapter, so a tapped position maps back to its bean. When a save sends RESULT_OK back, a
 * fresh load follows.
 */
package tw.pelrolio.android.ui.MeterReader;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;

/**
 * 公区抄表: the community's public meters with their last reading; a tap opens the reading input
 * for the meter (extra "Area" true), and the list is read again once a reading is saved.
 */
public class MeterAreaActivity extends BaseActivity {
    private static final int REQUEST_INPUT = 1;
    /**
     * Replaced whole on each successful load. ListView positions index straight into it, so it
     * must stay the list the adapter was built from.
     */
    private List<MeterReaderRoomBean> meters = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_area);
        ((TextView) findViewById(R.id.tv_title)).setText("公区抄表");
        ((ListView) findViewById(R.id.lv_meter)).setOnItemClickListener((parent, view, position, id) ->
                startActivityForResult(new Intent(this, MeterInputActivity.class)
                        .putExtra("RoomBean", meters.get(position)).putExtra("Area", true), REQUEST_INPUT));
        // Runs once on creation. Later loads happen only after a reading is saved.
        loadMeters();
    }

    private void loadMeters() {
        addRequest(ApiService.getPublicMeterList(), new ArrearsObserver<List<MeterReaderRoomBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<MeterReaderRoomBean>> response) {
                meters = response.getData();
                List<String> rows = new ArrayList<>();
                for (MeterReaderRoomBean meter : meters) {
                    // For example, a meter named A with sign 01 and end reading 120 gives the row
                    // "A (01)  止数：120".
                    rows.add(meter.getMeterName() + " (" + meter.getMeterSign() + ")  止数：" + meter.getEndDegree());
                }
                ((ListView) findViewById(R.id.lv_meter)).setAdapter(
                        new ArrayAdapter<>(MeterAreaActivity.this, android.R.layout.simple_list_item_1, rows));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An input screen left with back returns RESULT_CANCELED, and the list stays as it was.
        if (requestCode == REQUEST_INPUT && resultCode == RESULT_OK) {
            loadMeters();
        }
    }
}
