package tw.pelrolio.android.ui.MeterReader.view;

import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;

/**
 * The room-meter screen (户内抄表).
 */
public interface MeterReaderRoomView {
    void initActionBar(boolean ifOpen);

    void initOncliclisner();

    void showMsg(String msg);

    /** Asks the server for the house's meters; the list goes to onRoomsLoaded. */
    void getCustMeterHistory(String roomId);

    void btSwitchVisible(int visibility);

    void showHistoryCustomerDialog(List<HistoryCustomerBean> list);

    void changDialog(List<MeterReaderRoomBean> rooms);

    void toHouseSelectActivity();

    void toTableRoomActivity(MeterReaderRoomBean room, String custId);

    /** Asks the server for the house's meters of the type; the list goes to onRoomsLoaded. */
    void switchRoomMeter(String roomId, int meterType);

    /** Asks the server for the house's former customers; the list goes to onHistoryLoaded. */
    void switchHistoryUser(String roomId);

    void setCustomerNameText(String text);

    void setTvRoomNumberText(String text);

    void setTvUserNameText(String text);

    void setTvNumberText(String text);

    void setTvNameText(String text);

    void setTvStyleText(String text);

    void setTvStartCountText(String text);

    void setTvEndCountText(String text);

    void setTvRatioText(String text);

    void setTvLossText(String text);

    void setTvOldWatchLevelText(String text);

    void setTvLevelText(String text);

    void setTvTotalText(String text);

    void setTvMaterDataText(String text);

    void setTvPriceText(String text);

    void setTvAmountText(String text);

    void setTvMeterHintText(String text);

    void setTvFreezeText(String text);
}
