/*
 * Routes the user-centre actions between the view and the shared models. The view draws the
 * screen, talks to the server and hands the answers back here. A password change is checked
 * locally before the view sends it, and on success the stored account is logged out and the user
 * goes back to login. checkUpdate stores the newest published version in mUpdateInfo, which
 * update() later reads, so update() does nothing until checkUpdate has run with a non-empty list.
 * Cleaning either clears the downloaded-task stores or deletes a cache directory and measures it
 * again.
 */
package tw.pelrolio.android.ui.User.presenter.impl;

import org.xutils.common.util.FileUtil;

import java.io.File;
import java.util.List;

import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.model.impl.InspectionPlanFactory;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.model.impl.QualityFactory;
import tw.pelrolio.android.ui.User.presenter.UserCenterContract;
import tw.pelrolio.android.ui.User.view.UserCenterView;
import tw.pelrolio.android.utils.StringUtils;

import org.xutils.x;

/**
 * The user centre: password change (then sign in again), the version check, the storage figures
 * and their clean-up, and the push state.
 */
public class UserCenterPresenter implements UserCenterContract {
    private final UserCenterView mView;
    /** The newest published version, once the server gave it. */
    private UpdateInfo mUpdateInfo;

    public UserCenterPresenter(UserCenterView view) {
        this.mView = view;
    }

    /**
     * Sets up the parts drawn once; refresh() redraws the push state, version title and storage
     * size.
     */
    @Override
    public void init() {
        mView.initActionBar();
        mView.initVersionInfo();
    }

    @Override
    public void refresh() {
        mView.initJPush();
        mView.initVersionTitle();
        mView.initResourceSize();
    }

    /**
     * The checks run in order and stop at the first failure, with one message each: a blank old
     * password, a blank new password, then a confirmation that differs. The confirmation is
     * compared exactly, so a trailing space counts as a difference. The view sends the change only
     * when all three checks pass.
     */
    @Override
    public void modifyPassword(String oldPassword, String newPassword, String confirmPassword) {
        if (StringUtils.isEmpty(oldPassword)) {
            mView.showMsg("请输入原密码");
        } else if (StringUtils.isEmpty(newPassword)) {
            mView.showMsg("请输入新密码");
        } else if (!newPassword.equals(confirmPassword)) {
            mView.showMsg("两次输入的新密码不一致");
        } else {
            mView.modifyPassword(oldPassword, newPassword);
        }
    }

    /** The stored account holds the old password: it is forgotten, and the user signs in anew. */
    @Override
    public void onPasswordModified() {
        UserManagerFactory.getInstance().logout();
        mView.toLogin();
    }

    @Override
    public void checkUpdate(List<UpdateInfo> updateInfos) {
        // The first entry is taken as the newest. A null or empty list clears mUpdateInfo, so the
        // view gets a null version name and version code 0.
        mUpdateInfo = StringUtils.isListEmpty(updateInfos) ? null : updateInfos.get(0);
        mView.setNewVersion(mUpdateInfo == null ? null : mUpdateInfo.getVersionName());
        mView.initUpdateBtn(mUpdateInfo == null ? 0 : mUpdateInfo.getVersionCode());
    }

    @Override
    public void update() {
        // Does nothing until checkUpdate has stored a version.
        if (mUpdateInfo != null) {
            mView.update(mUpdateInfo);
        }
    }

    @Override
    public void showPushState(boolean connected) {
        if (connected) {
            mView.showJPushAliasAndTags();
        } else {
            mView.showMsg("推送服务未连接");
        }
    }

    @Override
    public long getCleanableSize(File dir) {
        // Size in bytes of the file or the whole directory, for the view to show.
        return FileUtil.getFileOrDirSize(dir);
    }

    /** Forgets the downloaded tasks. */
    @Override
    public void clearWork() {
        QualityFactory.getInstance().clearQualityTasks();
        RepositoryFactory.getInstance().clearEquipmentTasks();
        InspectionPlanFactory.getInstance().clearInspectionPlans();
        new LineRoomInspectionModel(x.app()).deleteAll();
        mView.showMsg("任务已清除");
    }

    @Override
    public void clearResource(File dir) {
        // Deletes first and then has the view measure again, so the size shown is that of the
        // emptied location.
        FileUtil.deleteFileOrDir(dir);
        mView.showMsg("缓存已清除");
        mView.initResourceSize();
    }

    /** Opens the log of the app's errors, when there is one. */
    @Override
    public void onErrorClick() {
        // Looks for error.log in the app-specific external files directory. When there is no such
        // file, a message is shown and no file is opened.
        File log = new File(x.app().getExternalFilesDir(null), "error.log");
        if (log.exists()) {
            mView.openFile(log);
        } else {
            mView.showMsg("没有错误日志");
        }
    }
}
