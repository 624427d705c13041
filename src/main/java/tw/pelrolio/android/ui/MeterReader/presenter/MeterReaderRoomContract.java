/*
 * Declares what the room-meter activity forwards to its presenter. That is the starting intent,
 * the picked house, the meter and former-customer lists back from the server, and each button or
 * dialog choice. switchMeter receives 1 to 3 from the type dialog.
 */
package tw.pelrolio.android.ui.MeterReader.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

/**
 * The room-meter screen's presenter (户内抄表): the chosen house, its meters and the one shown.
 */
public interface MeterReaderRoomContract {
    void init(Intent intent);

    void reloadHistory();

    void selectRoomSign(RoomSignBean roomSign);

    void onRoomsLoaded(List<MeterReaderRoomBean> meters);

    void onHistoryLoaded(List<HistoryCustomerBean> customers);

    void showRoomDialog();

    void changeHouse();

    void onTableRoomClick();

    void switchMeter(int meterType);

    void onHistoryUserClick();

    void setOwnerFromHistory(List<HistoryCustomerBean> choices);

    void fillRoomInfo(MeterReaderRoomBean meterReaderRoomBean);
}
