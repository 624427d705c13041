package tw.pelrolio.android.ui.Declare.contract;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

/**
 * The check-in/out form shows room and goal pickers, two submit buttons and a hint line.
 */
public interface RegisterContract {
    interface RegisterView extends ActivityDelegate {
        void setRoomText(String string);

        void setGoalText(String string);

        void setSecondSubmitEnabled(boolean enabled);

        void setSubmitEnabled(boolean enabled);

        /**
         * Both background setters take drawable resource ids, not Drawable objects.
         */
        void setSubmitBackground(int id);

        void setSecondBackground(int id);

        void setIdInput(String strCardNo);

        void setNameInput(String string);

        /**
         * The order is name, type, card id, room, goal, then remark. All but userType are Strings.
         */
        void submit(String userName, int userType, String cardId, String roomNum, String poDetName, String remark);

        void openRoomSelect();

        void openGoalSelect();

        void bindClicks();

        /**
         * Takes a colour resource id. It is resolved through the context, so a raw colour value
         * would be treated as an id.
         */
        void setHintColor(int resId);

        void setHintText(String string);

        void setCardIdText(String string);

        void setUserNameText(String strInspectionUserName);

        void setUserTypeText(String string);

        void setFooterVisibility(int visibility);

        void setExtraVisibility(int visibility);
    }

    interface RegisterPresenter {
        void start();

        /**
         * RegisterFragment passes type 1 from the main submit button and 0 from the second one.
         */
        void register(String name, String id, int type);

        void onScanResult(UserCheckScanBean result);

        void onRoomSigned(RoomSignBean roomSignBean);

        void onRoomClick();

        void onGoalClick();

        void onResume();
    }
}
