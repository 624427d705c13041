/*
 * Decides where the splash screen leads and merges a fresh login response into the stored user.
 * load only asks the view to check permissions. toMainActivity opens the main screen only when
 * both a login user and user info are stored, and opens login otherwise.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import java.util.List;

import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.ui.Main.Presenter.SplashPresenter;
import tw.pelrolio.android.ui.Main.View.SplashView;
import tw.pelrolio.android.utils.StringUtils;

public class SplashPresenterImpl implements SplashPresenter {

    private SplashView mView;
    private UserManager mUserModel;

    public SplashPresenterImpl(SplashView view) {
        this.mView = view;
        this.mUserModel = UserManagerFactory.getInstance();
    }

    @Override
    public void load() {
        mView.checkPermission();
    }


    @Override
    public void toMainActivity() {
        LoginUser loginUser = mUserModel.getLoginUser();
        UserInfo userInfo = mUserModel.getUserInfo();
        if (loginUser == null || userInfo == null) {
            //没有用户信息,跳转到登录界面
            mView.toLoginActivity();
        } else {
            mView.toMainActivity();
        }
    }

    @Override
    public void loginSuccess(List<UserInfo> users) {
        // Only the first returned user is used: seven fields are copied onto the stored UserInfo,
        // which must already exist, while fields not copied, such as CommID and organ code, keep
        // their stored values. An empty list or a null first entry still goes to the main screen
        // with nothing changed.
        if (!StringUtils.isListEmpty(users)) {
            UserInfo info = users.get(0);
            if (info != null) {
                UserInfo currentUserInfo = mUserModel.getUserInfo();
                currentUserInfo.setMobileTel(info.getMobileTel());
                currentUserInfo.setUserName(info.getUserName());
                currentUserInfo.setUserCode(info.getUserCode());
                currentUserInfo.setPassWord(info.getPassWord());
                currentUserInfo.setOrganCorpCode(info.getOrganCorpCode());
                currentUserInfo.setLoginCode(info.getLoginCode());
                currentUserInfo.setDepCode(info.getDepCode());
                mUserModel.saveUserInfo(currentUserInfo);
            }
        }
        mView.toMainActivity();
    }
}
