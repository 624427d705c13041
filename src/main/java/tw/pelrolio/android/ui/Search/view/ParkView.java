/*
 * Callbacks a park lookup screen implements: showing and appending park-number records, showing
 * room signs and park search results, and handling the loading, error, empty-message and
 * end-of-load states. search takes a table name, a room number and a filter string.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.bean.Search.ParkNumBean;
import tw.pelrolio.android.bean.Search.ParkSearchBean;

public interface ParkView {
    void initView();

    void showMessage(String msg);

    void search(String tableName, String roomNo, String filterStr);

    void showParkNumList(List<ParkNumBean> list);

    void showRoomSign(RoomSignBean roomSignBean);

    void showParkNum(ParkNumBean numBean);

    void showParkSearch(ParkSearchBean searchBean);

    void showLoading();

    void showError(String msg);

    void appendParkNumList(List<ParkNumBean> list);

    void appendPark(ParkNumBean bean);

    void hideLoading();

    void showEmptyMessage(String msg);

    void showRoomSignList(List<RoomSignBean> roomSigns);

    void finishLoad();
}
