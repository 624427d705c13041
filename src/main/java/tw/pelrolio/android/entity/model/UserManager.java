package tw.pelrolio.android.entity.model;

import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;

/**
 * The signed-in user: the account typed at login and the user info the server gave for it.
 */
public interface UserManager {
    LoginUser getLoginUser();

    void saveLoginUser(LoginUser loginUser);

    UserInfo getUserInfo();

    void saveUserInfo(UserInfo userInfo);

    /** Forgets the account and the user info; true when both are gone. */
    boolean logout();

    /** Clears what was kept for the user besides the account and the user info. */
    void clearUserData();
}
