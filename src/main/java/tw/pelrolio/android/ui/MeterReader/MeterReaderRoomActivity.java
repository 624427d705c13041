/*
 * Drives the room-meter screen as the thin view of MeterReaderRoomPresenter. Button taps and
 * dialog picks are forwarded to the presenter, and server lists come back to it through
 * onRoomsLoaded and onHistoryLoaded. A house is chosen through ReportHouseSelectActivity and
 * handed to selectRoomSign. MeterInputActivity opens with "Area" false, and a saved reading leads
 * to reloadHistory. Dialogs give the presenter the chosen item by its list position.
 */
package tw.pelrolio.android.ui.MeterReader;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;

import java.util.Collections;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsObserver;
import tw.pelrolio.android.ui.MeterReader.presenter.MeterReaderRoomContract;
import tw.pelrolio.android.ui.MeterReader.presenter.impl.MeterReaderRoomPresenter;
import tw.pelrolio.android.ui.MeterReader.view.MeterReaderRoomView;
import tw.pelrolio.android.ui.select.ReportHouseSelectActivity;

/**
 * 户内抄表: a house chosen in the house picker, its meters from the server, one shown with its last
 * reading; the meter, its type, its owner (from the house's former customers) and the house can be
 * changed, and 抄表 opens the reading input for the meter shown. The extra "type" (default true)
 * opens the house picker at once.
 */
public class MeterReaderRoomActivity extends BaseActivity implements MeterReaderRoomView {
    /**
     * Request codes for the house picker and the reading input, which onActivityResult tells
     * apart.
     */
    private static final int REQUEST_HOUSE = 1;
    private static final int REQUEST_INPUT = 2;
    /**
     * Order matters because the dialog index plus one is the type sent: 水表 is 1, 电表 is 2 and 气表 is
     * 3.
     */
    private static final String[] METER_TYPES = {"水表", "电表", "气表"};
    private MeterReaderRoomContract presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_reader_room);
        presenter = new MeterReaderRoomPresenter(this);
        presenter.init(getIntent());
    }

    @Override
    public void initActionBar(boolean ifOpen) {
        ((TextView) findViewById(R.id.tv_title)).setText("户内抄表");
        // With ifOpen true, the picker opens as soon as the title is set, so the screen starts by
        // asking for a house.
        if (ifOpen) {
            toHouseSelectActivity();
        }
    }

    @Override
    public void initOncliclisner() {
        findViewById(R.id.bt_switch).setOnClickListener(v -> presenter.showRoomDialog());
        findViewById(R.id.bt_meter_type).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle("切换类型")
                .setItems(METER_TYPES, (dialog, which) -> presenter.switchMeter(which + 1)).show());
        findViewById(R.id.bt_history_user).setOnClickListener(v -> presenter.onHistoryUserClick());
        findViewById(R.id.bt_change_house).setOnClickListener(v -> presenter.changeHouse());
        findViewById(R.id.bt_table_room).setOnClickListener(v -> presenter.onTableRoomClick());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HOUSE && resultCode == RESULT_OK && data != null) {
            // The house comes back under "JhRoomSignBean". A cancelled pick leaves the current
            // house in place.
            presenter.selectRoomSign(data.getParcelableExtra("JhRoomSignBean"));
        } else if (requestCode == REQUEST_INPUT && resultCode == RESULT_OK) {
            // A reading was saved, so the presenter can refresh what the screen shows.
            presenter.reloadHistory();
        }
    }

    @Override
    public void getCustMeterHistory(String roomId) {
        // Loads every meter of the house by passing type 0.
        switchRoomMeter(roomId, 0);
    }

    /** meterType 0: the meters of every type. */
    @Override
    public void switchRoomMeter(String roomId, int meterType) {
        // Type 0 becomes an empty string, and any other type becomes its decimal text, so 2 is
        // sent as "2".
        addRequest(ApiService.getRoomMeterList(roomId, meterType == 0 ? "" : String.valueOf(meterType)),
                new ArrearsObserver<List<MeterReaderRoomBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<List<MeterReaderRoomBean>> response) {
                        // The all-meters load and the typed load both land in this same presenter
                        // callback.
                        presenter.onRoomsLoaded(response.getData());
                    }
                });
    }

    @Override
    public void switchHistoryUser(String roomId) {
        addRequest(ApiService.getRoomHistoryCustomers(roomId), new ArrearsObserver<List<HistoryCustomerBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<List<HistoryCustomerBean>> response) {
                presenter.onHistoryLoaded(response.getData());
            }
        });
    }

    @Override
    public void btSwitchVisible(int visibility) {
        findViewById(R.id.bt_switch).setVisibility(visibility);
    }

    @Override
    public void showHistoryCustomerDialog(final List<HistoryCustomerBean> list) {
        // Dialog entries follow the list's order, so the tapped index picks the same customer from
        // list.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getCustName();
        }
        // The chosen customer is wrapped in a one-element list, because setOwnerFromHistory takes
        // a list.
        new AlertDialog.Builder(this).setTitle("历史客户").setItems(names,
                (dialog, which) -> presenter.setOwnerFromHistory(Collections.singletonList(list.get(which)))).show();
    }

    @Override
    public void changDialog(final List<MeterReaderRoomBean> rooms) {
        String[] names = new String[rooms.size()];
        for (int i = 0; i < names.length; i++) {
            // For example, a meter named A with sign 01 is shown as "A (01)".
            names[i] = rooms.get(i).getMeterName() + " (" + rooms.get(i).getMeterSign() + ")";
        }
        new AlertDialog.Builder(this).setTitle("切换表").setItems(names,
                (dialog, which) -> presenter.fillRoomInfo(rooms.get(which))).show();
    }

    @Override
    public void toHouseSelectActivity() {
        startActivityForResult(new Intent(this, ReportHouseSelectActivity.class), REQUEST_HOUSE);
    }

    @Override
    public void toTableRoomActivity(MeterReaderRoomBean room, String custId) {
        // "Area" false selects the house-meter path, and custId travels with the meter so the
        // input screen has the customer for custMeterInsUpdate.
        startActivityForResult(new Intent(this, MeterInputActivity.class).putExtra("RoomBean", room)
                .putExtra("custId", custId).putExtra("Area", false), REQUEST_INPUT);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setCustomerNameText(String text) {
        // Writes to the same view as setTvUserNameText, but adds the 客户名称 label in front.
        // Whichever is called last decides the text.
        setText(R.id.tv_user_name, "客户名称：" + text);
    }

    @Override
    public void setTvRoomNumberText(String text) {
        setText(R.id.tv_room_number, text);
    }

    @Override
    public void setTvUserNameText(String text) {
        setText(R.id.tv_user_name, text);
    }

    @Override
    public void setTvNumberText(String text) {
        setText(R.id.tv_number, text);
    }

    @Override
    public void setTvNameText(String text) {
        setText(R.id.tv_name, text);
    }

    @Override
    public void setTvStyleText(String text) {
        setText(R.id.tv_style, text);
    }

    @Override
    public void setTvStartCountText(String text) {
        setText(R.id.tv_start_count, text);
    }

    @Override
    public void setTvEndCountText(String text) {
        setText(R.id.tv_end_count, text);
    }

    @Override
    public void setTvRatioText(String text) {
        setText(R.id.tv_ratio, text);
    }

    @Override
    public void setTvLossText(String text) {
        setText(R.id.tv_loss, text);
    }

    @Override
    public void setTvOldWatchLevelText(String text) {
        setText(R.id.tv_old_watch_level, text);
    }

    @Override
    public void setTvLevelText(String text) {
        setText(R.id.tv_level, text);
    }

    @Override
    public void setTvTotalText(String text) {
        setText(R.id.tv_total, text);
    }

    @Override
    public void setTvMaterDataText(String text) {
        setText(R.id.tv_mater_data, text);
    }

    @Override
    public void setTvPriceText(String text) {
        setText(R.id.tv_price, text);
    }

    @Override
    public void setTvAmountText(String text) {
        setText(R.id.tv_amount, text);
    }

    @Override
    public void setTvMeterHintText(String text) {
        setText(R.id.tv_meter_hint, text);
    }

    @Override
    public void setTvFreezeText(String text) {
        setText(R.id.tv_freeze, text);
    }
}
