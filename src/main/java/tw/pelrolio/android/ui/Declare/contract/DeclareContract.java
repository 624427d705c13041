package tw.pelrolio.android.ui.Declare.contract;

import java.util.List;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import tw.pelrolio.android.bean.Declare.UserDeclareBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;

/**
 * The declaration screen lets the presenter fill user fields, the type radios, the room and the
 * class list.
 */
public interface DeclareContract {
    interface DeclareView extends ActivityDelegate {
        void initActionBar();

        void initRecycleView();

        void initListener();

        void setTvCallInUserText(String string);

        void setTvUserTypeText(String string);

        void setTvUserNameText(String string);

        void setTvPhoneText(String string);

        void setTvRoomNumText(String string);

        void setTvUserIdText(String string);

        void setRbType1Check(boolean check);

        void setRbType2Check(boolean check);

        /**
         * The extra info fetched depends on the currently selected user type.
         */
        void getAdditionalInfoList(int userType);

        void toSelectRoom();

        /**
         * Every argument except userType is a String, so swapping two of them still compiles. Keep
         * the order exactly as declared.
         */
        void getSave(String userId, String userName, String userPhone, String callInUser, int userType, String roomNum, String roomId, String classId, String className, String reason, String CardId);

        void setList(List<UserDeclareBean> list);

        void toUserQrCodeActivity(String userId, String userName, String callInUser, String classId, String userPhone);

        void showClassesDialog(List<String> list);
    }

    interface DeclarePresenter {
        void start();

        void onRoomSigned(RoomSignBean roomSignBean);

        /**
         * Flips between the two user types that the type radios show.
         */
        void toggleUserType();

        void save(String userId, String userName, String userPhone, String callInUser, String roomId, String className);

        void selectRoom();

        void onUserListRefreshed(List<UserDeclareBean> list);

        /**
         * Both card-input callbacks take the raw card number string as typed or read.
         */
        void onUserIdInput(String strCardNo);

        void onUsersLoaded(List<UserDeclareBean> list);

        void onClassesLoaded(List<String> list);

        void onCardInput(String strCardNo);
    }
}
