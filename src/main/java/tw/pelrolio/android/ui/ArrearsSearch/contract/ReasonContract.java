/*
 * Pairs the arrears reason form with its presenter. ReasonPresenter reads the customer, room and
 * fee ids from the Intent and puts a prompt entry at the top of the reason list before ReasonView
 * shows it. It checks the form before ReasonView.saveData receives all the collected fields.
 */
package tw.pelrolio.android.ui.ArrearsSearch.contract;

import android.content.Intent;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.util.List;

import tw.pelrolio.android.bean.ArrearsSearch.ArrearsReasonBean;

public interface ReasonContract {
    interface ReasonView extends ActivityDelegate {
        void initActionBar();

        void initListener();

        void getReason();

        void exit();

        void setReasonList(List<ArrearsReasonBean> reasonList);

        void saveData(String custId,
                      String roomId, String link,
                      String reason, String description,
                      String arrearsTime,
                      String returnMark,
                      String feesId);
    }

    interface ReasonPresenter {
        void handleIntent(Intent intent);

        void showReasonList(List<ArrearsReasonBean> reasonList);

        /**
         * selectedReason must be null or an ArrearsReasonBean, because the implementation casts
         * it.
         */
        void submitReason(Object selectedReason, String link, String description, String arrearsTime, String returnMark);
    }
}
