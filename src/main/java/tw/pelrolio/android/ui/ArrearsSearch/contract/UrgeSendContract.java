/*
 * Pairs the two-tab collection history screen with its presenter. UrgeSendPresenter tracks which
 * tab is active and asks UrgeSendView for either the urge-fee history or the sent-letter history
 * of one customer. The matching show method then fills the list and toggles the empty-state view.
 */
package tw.pelrolio.android.ui.ArrearsSearch.contract;

import android.content.Intent;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsHurryBean;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSendBean;

public interface UrgeSendContract {
    interface UrgeSendView extends ActivityDelegate {
        void initActionBar();

        void initTabLayout();

        void initRecycleView();

        void initRefresh();

        void getUrgeFeeHistory(String custId);

        void getSendLetterHistory(String custId);

        void exit();

        void setHurryList(List<ArrearsHurryBean> hurryList);

        void setSendList(List<ArrearsSendBean> sendList);

        void setRlNoContentVisible(int visible);
    }

    interface UrgeSendPresenter {
        void handleIntent(Intent intent);

        void onTabChanged(int index);

        void loadHistory();

        void showHurryList(List<ArrearsHurryBean> hurryList);

        void showSendList(List<ArrearsSendBean> sendList);
    }


}
