package tw.pelrolio.android.ui.User.view;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.io.File;

import tw.pelrolio.android.bean.Other.UpdateInfo;

/**
 * The user centre (个人中心) as its presenter drives it.
 */
public interface UserCenterView extends ActivityDelegate {
    void initActionBar();

    void toLogin();

    /** Sends the password change to the server; its answer goes to the presenter. */
    void modifyPassword(String oldPassword, String newPassword);

    /** Shows the installed version and asks the server for the published ones. */
    void initVersionInfo();

    void setNewVersion(String newVer);

    /** Enables 更新 when the version code is newer than the installed one. */
    void initUpdateBtn(int versionCode);

    void update(UpdateInfo updateInfo);

    void initResourceSize();

    void initVersionTitle();

    void initJPush();

    void showJPushAliasAndTags();

    void openFile(File file);
}
