/*
 * Collects arrears search criteria. The view reports each pick through showSelectedCust,
 * showSelectedParking and showRoomSign, which store the chosen item in a field and update its
 * label. submitSearch reads those fields, requires both dates and hands an ArrearsSearchBean to
 * the view. The selectX methods only ask the view to start a pick, and the showXList methods pass
 * a non-null list on to it.
 */
package tw.pelrolio.android.ui.ArrearsSearch.presenter;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsCustBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsParkingBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.ui.ArrearsSearch.contract.SelectContract;
import tw.pelrolio.android.utils.StringUtils;

public class SelectPresenterImpl implements SelectContract.SelectPresenter {
    private SelectContract.SelectView view;
    /**
     * Each of these three fields stays null until a pick is made, and goes back to null when a
     * pick comes back empty or null.
     */
    private ArrearsCustBean selectedCust;
    private ArrearsParkingBean selectedParking;
    private RoomSignBean selectedRoom;


    public SelectPresenterImpl(SelectContract.SelectView selectView) {
        this.view = selectView;
    }

    @Override
    public void initPage() {
        view.initActionBar();
        view.initListener();
    }


    @Override
    public void submitSearch(String start, String over, int excludeUrged, int excludeLetter) {
        // Each criterion that was not picked is sent as an empty string.
        String custId = "";
        String custName = "";
        String roomId = "";
        String roomSign = "";
        String carparkId = "";
        String carparkName = "";
        if (selectedCust != null) {
            // The customer and car park ids are converted with String.valueOf; the room id is
            // taken as it is.
            custId = String.valueOf(selectedCust.getCustID());
            custName = selectedCust.getCustName();
        }
        if (selectedRoom != null) {
            roomId = selectedRoom.getRoomID();
            roomSign = selectedRoom.getRoomSign();
        }
        if (selectedParking != null) {
            carparkId = String.valueOf(selectedParking.getCarparkID());
            carparkName = selectedParking.getCarparkName();
        }
        // The dates are checked after the picks are read. A missing start or end date shows its
        // own message and nothing is submitted.
        if (StringUtils.isEmpty(start)) {
            view.showMsg("请选择欠费开始时间");
            return;
        }
        if (StringUtils.isEmpty(over)) {
            view.showMsg("请选择欠费截止时间");
            return;
        }
        ArrearsSearchBean arrearsSearchBean = new ArrearsSearchBean();
        arrearsSearchBean.setCustId(custId);
        arrearsSearchBean.setCustName(custName);
        arrearsSearchBean.setRoomID(roomId);
        arrearsSearchBean.setRoomSign(roomSign);
        arrearsSearchBean.setCarparkID(carparkId);
        arrearsSearchBean.setCarparkName(carparkName);
        arrearsSearchBean.setFromDate(start);
        arrearsSearchBean.setToDate(over);
        arrearsSearchBean.setExcludeUrged(excludeUrged);
        arrearsSearchBean.setExcludeLetter(excludeLetter);
        view.toArrearsSearchFruitActivity(arrearsSearchBean);

    }

    @Override
    public void showCustList(List<ArrearsCustBean> custList) {
        if (custList == null) {
            custList = new ArrayList<>();
        }
        view.toSelectCust(custList);
    }

    @Override
    public void showSelectedCust(List<ArrearsCustBean> custs) {
        if (custs == null) {
            custs = new ArrayList<>();
        }
        StringBuilder custName = new StringBuilder("");
        // Only the first customer is kept. For example, a pick of [A, B] labels "A" plus the
        // reselect hint and stores A, while an empty list clears both the label and the selection.
        if (custs.size() > 0) {
            custName.append(custs.get(0).getCustName()).append("(点击重选)");
            selectedCust = custs.get(0);
        } else {
            selectedCust = null;
        }
        view.setTextCustName(custName);
    }


    @Override
    public void showParkingList(List<ArrearsParkingBean> parkingList) {
        if (parkingList == null) {
            parkingList = new ArrayList<>();
        }
        view.toSelectParking(parkingList);
    }

    @Override
    public void showSelectedParking(List<ArrearsParkingBean> parkings) {
        if (parkings == null) {
            parkings = new ArrayList<>();
        }
        StringBuilder parkingPlate = new StringBuilder("");
        if (parkings.size() > 0) {
            // Follows the same rule as for customers: the first car park is kept, and an empty
            // list clears the selection.
            parkingPlate.append(parkings.get(0).getCarparkName()).append("(点击重选)");
            selectedParking = parkings.get(0);
        } else {
            selectedParking = null;
        }
        view.setTextParkingPlate(parkingPlate);
    }

    @Override
    public void showRoomSign(RoomSignBean roomSign) {
        // Stored before the null check, so a null room clears the previous selection as well as
        // the label.
        selectedRoom = roomSign;
        if (roomSign == null) {
            view.setTvSelectRoomText("");
            return;
        }
        view.setTvSelectRoomText(roomSign.getRoomSign() + "(点击重选)");
    }

    @Override
    public void selectCustomer() {
        view.getCustName();
    }

    @Override
    public void selectParking() {
        view.getParkingPlate();
    }

    @Override
    public void selectRoom() {
        view.toSelectRoom();
    }
}
