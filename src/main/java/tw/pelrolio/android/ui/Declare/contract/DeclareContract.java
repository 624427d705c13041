/*
 * Pairs a view and a presenter interface for one screen where a person is declared against a room.
 * The view side has setup steps, text and sex setters, a room picker, a question list, a class
 * picker and two request hooks. The presenter side takes user actions and the data the view hands
 * back. No call order is fixed here, so each implementation decides when start and the callbacks
 * run.
 */
package tw.pelrolio.android.ui.Declare.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.UserDeclareBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

public interface DeclareContract {
    interface DeclareView extends ActivityDelegate {
        void initActionBar();

        void initRecycleView();

        void initListener();

        void setTvCallInUserText(String text);

        void setTvUserTypeText(String text);

        void setTvUserNameText(String text);

        void setTvPhoneText(String text);

        void setTvRoomNumText(String text);

        void setTvUserIdText(String text);

        void setRbMaleCheck(boolean check);

        void setRbFemaleCheck(boolean check);

        /**
         * userType is an int here, while getSave takes userType as a String, so the two forms are
         * not interchangeable without a conversion.
         */
        void getAdditionalInfoList(int userType);

        void toSelectRoom();

        /**
         * Every argument except sex is a String, so swapping two of them still compiles. Keep
         * the order exactly as declared.
         */
        void getSave(String custId, String roomId, String ownerName, String userName, int sex, String idNumber, String phone, String userType, String address, String remark, String options);

        void setList(List<UserDeclareBean> list);

        void toUserQrCodeActivity(String passCardId, String ownerName, String idNumber, String roomName, String userType);

        void showClassesDialog(List<String> list);
    }

    interface DeclarePresenter {
        void start();

        void onRoomSigned(RoomSignBean roomSignBean);

        void toggleUserType();

        /**
         * Carries only the typed fields. The custId, roomId, sex, userType and options that
         * getSave also needs are not among these arguments.
         */
        void save(String ownerName, String userName, String idNumber, String phone, String address, String remark);

        void selectRoom();

        void onAnswersChanged(List<UserDeclareBean> list);

        /**
         * Takes the text of the sex button picked, 男 or 女.
         */
        void onSexPicked(String sexText);

        void onQuestionsLoaded(List<UserDeclareBean> list);

        void onClassesPicked(List<String> list);

        void onCardInput(String passCardId);
    }
}
