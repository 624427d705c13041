/*
 * Pairs a view and presenter for registering a check-in or check-out against a pass card. The
 * presenter takes taps, scan results and a signed room, then drives the view's text, hint,
 * button-state and visibility setters. The view's submit sends the request, and openRoomSelect and
 * openGoalSelect launch the two pickers.
 */
package tw.pelrolio.android.ui.Declare.contract;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.UserCheckScanBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

public interface RegisterContract {
    interface RegisterView extends ActivityDelegate {
        void setGenderText(String text);

        void setPersonNameText(String text);

        void setSecondSubmitEnabled(boolean enabled);

        void setSubmitEnabled(boolean enabled);

        /**
         * Takes a drawable resource id, which RegisterFragment resolves with
         * ContextCompat.getDrawable.
         */
        void setSubmitBackground(int id);

        void setSecondBackground(int id);

        void setPurposeInput(String text);

        void setTemperatureInput(String text);

        /**
         * The order is pass card id, type, temperature, remark, purpose, then room id. All but type
         * are Strings.
         */
        void submit(String passCardId, int type, String temperature, String remark, String purpose, String roomId);

        void openRoomSelect();

        void openGoalSelect();

        void bindClicks();

        /**
         * Takes a color resource id, not a color value; RegisterFragment resolves it with
         * ContextCompat.getColor.
         */
        void setHintColor(int resId);

        void setHintText(String text);

        void setCardIdText(String text);

        void setPassCardText(String text);

        void setRoomText(String text);

        void setFooterVisibility(int visibility);

        void setExtraVisibility(int visibility);
    }

    interface RegisterPresenter {
        void start();

        /**
         * RegisterFragment passes the temperature field first and the purpose field second. The
         * main button sends type 1 and the second button sends type 0.
         */
        void register(String temperature, String purpose, int type);

        void onScanResult(UserCheckScanBean result);

        void onRoomSigned(RoomSignBean roomSignBean);

        void onPurposeRowClick();

        void onGoalClick();

        void onRoomRowClick();
    }
}
