/*
 * Drives the room meter screen around two pieces of state: roomSign, the selected house, and room,
 * the meter whose details are shown. selectRoomSign stores the house and asks the view for its
 * customer history. onRoomsLoaded keeps the meter list and fills in the first meter, and
 * fillRoomInfo rebuilds roomSign from that meter before filling the labels. The room actions
 * (table room, meter switch, history user) check the state they need and show a message when it is
 * missing. changeHouse clears roomSign, and fillRoomInfo then does nothing until a house is
 * selected again.
 */
package tw.pelrolio.android.ui.MeterReader.presenter.impl;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.MeterReaderRoom.HistoryCustomerBean;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.ui.MeterReader.presenter.MeterReaderRoomContract;
import tw.pelrolio.android.ui.MeterReader.view.MeterReaderRoomView;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

public class MeterReaderRoomPresenter implements MeterReaderRoomContract {

    private MeterReaderRoomView view;

    /**
     * The meter currently shown; null until fillRoomInfo runs with a house selected.
     */
    private MeterReaderRoomBean room;
    private RoomSignBean roomSign;
    /**
     * The last non-empty meter list; an empty load keeps the previous list.
     */
    private List<MeterReaderRoomBean> rooms;

    public MeterReaderRoomPresenter(MeterReaderRoomView view) {
        this.view = view;
    }

    @Override
    public void init(Intent intent) {
        // The "type" extra defaults to true when absent and is passed to initActionBar.
        boolean ifOpen=intent.getBooleanExtra("type",true);
        view.initActionBar(ifOpen);
        view.initOncliclisner();
    }

    @Override
    public void reloadHistory() {
        // Does nothing before a house is selected.
        if(roomSign!=null){
            view.getCustMeterHistory(roomSign.getRoomID());
        }
    }
    @Override
    public void selectRoomSign(RoomSignBean roomSign) {
        if (roomSign != null) {
            this.roomSign = roomSign;
            view.getCustMeterHistory(this.roomSign.getRoomID());
        }
    }


    @Override
    public void onRoomsLoaded(List<MeterReaderRoomBean> meters) {
        // A null list is treated as empty. The switch button is shown only for two or more meters,
        // the same bound showRoomDialog uses.
        if (meters == null) meters = new ArrayList<>();
        if (meters.size() > 0) {
            rooms = meters;
            // fillRoomInfo returns without change if no house is selected yet.
            fillRoomInfo(meters.get(0));
        } else view.showMsg("没有可操作的表");
        if (meters.size() <= 1) view.btSwitchVisible(View.GONE);
        else view.btSwitchVisible(View.VISIBLE);
    }

    @Override
    public void onHistoryLoaded(List<HistoryCustomerBean> customers) {
        if (customers == null) customers = new ArrayList<>();
        view.showHistoryCustomerDialog(customers);
    }

    @Override
    public void showRoomDialog() {
        if (rooms != null && rooms.size() > 1) {
            view.changDialog(rooms);
        }
    }

    @Override
    public void changeHouse() {
        roomSign = null;
        view.toHouseSelectActivity();
    }

    @Override
    public void onTableRoomClick() {
        // Both a house and a filled meter are needed. The CustID passed on is roomSign's, which
        // setOwnerFromHistory may have replaced.
        if (roomSign == null) {
            view.showMsg("请选择房屋");
            return;
        }

        if (room == null) {
            view.showMsg("没有房间表可操作");
            return;
        }
        view.toTableRoomActivity(this.room, roomSign.getCustID());
    }

    @Override
    public void switchMeter(int meterType) {
        if (room == null) {
            view.showMsg("没有房间表可操作");
        } else {
            // A meter without a RoomID is treated the same as no meter.
            if (StringUtils.isEmpty(room.getRoomID())) {
                view.showMsg("没有房间表可操作");
                return;
            }

            view.switchRoomMeter(room.getRoomID(), meterType);
        }

    }

    @Override
    public void onHistoryUserClick() {
        if (room != null && !StringUtils.isEmpty(room.getRoomID())) {
            view.switchHistoryUser(room.getRoomID());
        } else {
            view.showMsg("请先选择房间");
        }
    }

    @Override
    public void setOwnerFromHistory(List<HistoryCustomerBean> choices) {
        // Only the first choice is used; the code expects room and roomSign to be already set and
        // the list to be non-empty.
        if (choices != null) {
            room.setOwnerCustID(String.valueOf(choices.get(0).getCustID()));
            room.setOwnerCustName(choices.get(0).getCustName());
            // the reading input is handed roomSign's CustID: it follows the new owner
            roomSign.setCustID(room.getOwnerCustID());
            view.setCustomerNameText(choices.get(0).getCustName());
        }
    }

    @Override
    public void fillRoomInfo(MeterReaderRoomBean meterReaderRoomBean) {
        // Nothing is filled without a selected house. The house is then rebuilt from the meter's
        // RoomID, RoomSign and OwnerCustID, so roomSign matches the meter just shown.
        if (roomSign == null || meterReaderRoomBean == null) return;
        RoomSignBean bean = new RoomSignBean();
        bean.setRoomID(meterReaderRoomBean.getRoomID());
        bean.setRoomSign(meterReaderRoomBean.getRoomSign());
        bean.setCustID(meterReaderRoomBean.getOwnerCustID());
        this.roomSign = bean;
        this.room = meterReaderRoomBean;

        view.setTvRoomNumberText("房屋编号：" + roomSign.getRoomSign());
        view.setTvUserNameText("客户名称：" + meterReaderRoomBean.getOwnerCustName());
        view.setTvNumberText("编号：" + meterReaderRoomBean.getMeterSign());
        view.setTvNameText("名称：" + meterReaderRoomBean.getMeterName());
        String meterTypeName = "";
        if (!StringUtils.isEmpty(meterReaderRoomBean.getMeterType())) {
            // Codes 1, 2 and 3 map to water, electricity and gas; any other code leaves the type
            // blank.
            switch (meterReaderRoomBean.getMeterType()) {
                case "1":
                    meterTypeName = "水";
                    break;
                case "2":
                    meterTypeName = "电";
                    break;
                case "3":
                    meterTypeName = "气";
                    break;
            }
        }

        view.setTvStyleText("类型：" + meterTypeName);
        view.setTvStartCountText("起数：" + meterReaderRoomBean.getStartDegree());
        view.setTvEndCountText("止数：" + meterReaderRoomBean.getEndDegree());
        view.setTvRatioText("变比：" + meterReaderRoomBean.getRatio());
        view.setTvLossText("损耗：" + meterReaderRoomBean.getExtraDosage());
        view.setTvOldWatchLevelText("旧表用量：" + meterReaderRoomBean.getOldDosage());
        view.setTvLevelText("用量：" + meterReaderRoomBean.getDosage());
        view.setTvTotalText("合计用量：" + meterReaderRoomBean.getTotalDosage());
        String day = "";
        String readingDate = "";
        try {

            // days is the number of calendar days from the reading's date to today. The trailing
            // space in the pattern is removed by trim() before counting.
            String nowDate = DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd ");
            // ListDate must be "yyyy-MM-dd", optionally followed by a space and a time. The time
            // part is cut off dateParts[2]. Any other form throws, and the catch leaves readingDate
            // and day as far as they were set.
            String[] dateParts = meterReaderRoomBean.getListDate().split("-");
            readingDate = dateParts[0] + "-" + dateParts[1] + "-" + dateParts[2].split(" ")[0];

            Log.e("sss", nowDate + "::" + readingDate + ":");
            long days = DateUtils.daysBetween(readingDate, nowDate.trim());
            // Example: a reading 3 days old gives "3天前", 31 or more days gives "大于30天" and the
            // same day gives "当天".
            if (days > 30) {
                day = "大于30天";
            } else if (days == 0) {
                day = "当天";
            } else {
                day = days + "天前";
            }
        } catch (Exception ex) {
            // an unparsable date leaves the texts as far as they were filled
        }
        view.setTvMaterDataText("抄表日期：" + readingDate + " (" + day + ")");
        view.setTvPriceText("单价：￥" + meterReaderRoomBean.getPrice());
        view.setTvAmountText("金额：￥" + meterReaderRoomBean.getAmount());
        view.setTvMeterHintText("异常提示：" + meterReaderRoomBean.getMeterHint());
        // IsAudit "0" shows "否"; any other value, null included, shows "是".
        view.setTvFreezeText("是否冻结：" + ("0".equals(meterReaderRoomBean.getIsAudit()) ? "否" : "是"));

    }
}
