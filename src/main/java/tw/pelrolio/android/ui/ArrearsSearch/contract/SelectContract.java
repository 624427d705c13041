/*
 * Pairs the arrears search criteria screen with its presenter. SelectPresenter keeps the chosen
 * customer, car park and room, and passes pick requests on to SelectView. It shows each choice as
 * label text. On submit it packs the choices, the date range and the exclude flags into an
 * ArrearsSearchBean and hands that to toArrearsSearchFruitActivity.
 */
package tw.pelrolio.android.ui.ArrearsSearch.contract;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsCustBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsParkingBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

public interface SelectContract {
    interface SelectView extends ActivityDelegate {
        void initListener();

        void initActionBar();

        void getCustName();

        void getParkingPlate();

        void setTextCustName(StringBuilder custName);

        void setTextParkingPlate(StringBuilder parkingPlate);

        void setTvSelectRoomText(String roomSign);

        void toSelectCust(List<ArrearsCustBean> custs);

        void toSelectParking(List<ArrearsParkingBean> parkings);

        void toSelectRoom();

        void toArrearsSearchFruitActivity(ArrearsSearchBean searchBean);
    }

    interface SelectPresenter {
        void initPage();

        void showCustList(List<ArrearsCustBean> custList);

        /**
         * Only the first element of the list is kept as the selection; an empty or null list
         * clears it.
         */
        void showSelectedCust(List<ArrearsCustBean> custs);

        void showParkingList(List<ArrearsParkingBean> parkingList);

        void showSelectedParking(List<ArrearsParkingBean> parkings);

        void showRoomSign(RoomSignBean roomSign);

        void selectCustomer();

        void selectParking();

        void selectRoom();

        void submitSearch(String start, String over, int excludeUrged, int excludeLetter);
    }

}
