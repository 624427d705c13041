package tw.pelrolio.android.ui.User.presenter;

import java.io.File;
import java.util.List;

import tw.pelrolio.android.bean.Other.UpdateInfo;

/**
 * The user centre's presenter.
 */
public interface UserCenterContract {
    void init();

    /** Brings the push state and the storage figures up to date (each time the screen shows). */
    void refresh();

    void modifyPassword(String oldPassword, String newPassword, String confirmPassword);

    void onPasswordModified();

    /** The server's versions, newest first; null when they could not be had. */
    void checkUpdate(List<UpdateInfo> updateInfos);

    void update();

    void showPushState(boolean connected);

    long getCleanableSize(File dir);

    void clearWork();

    void clearResource(File dir);

    void onErrorClick();
}
