/*
 * Checks the personal-center screen through the Driver: a password change that sends the user back
 * to login and is enforced there, refused changes that keep the screen, an update offer when the
 * server reports a newer version, and push that is restarted on open with its tags shown on a long
 * tap. setUp resets the Driver and saves a login user with password 123456 and user info including
 * an organ code before each test.
 */
package tw.pelrolio.android.ui.User;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.Main.LoginActivity;
import tw.pelrolio.android.ui.Main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 个人中心: password change, version check, push state. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setUserCode("zhangsan");
        info.setCommID(101001);
        info.setOrganCode("010101");
        UserManagerFactory.getInstance().saveUserInfo(info);
    }

    /**
     * Fills the old, new and confirm boxes in that order, then taps 确认修改.
     */
    private void changePassword(String old, String fresh, String confirm) {
        driver.type("et_old_pwd", old);
        driver.type("et_new_pwd", fresh);
        driver.type("et_confirm_pwd", confirm);
        driver.tap("确认修改");
    }

    /**
     * Logs in as the user saved in setUp; call it only while the login screen is in front.
     */
    private void login(String password) {
        driver.type("et_username", "zhangsan");
        driver.type("et_password", password);
        driver.tap("登录");
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() {
        driver.start(UserCenterActivity.class, new Intent());
        changePassword("123456", "888888", "888888");
        // A successful change leaves the personal center for the login screen.
        assertTrue(driver.current() instanceof LoginActivity);
        login("123456");
        // The old password must now fail and the new one must reach MainActivity.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        login("888888");
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void refusedChangesKeepTheScreenAndSayWhy() {
        driver.start(UserCenterActivity.class, new Intent());
        changePassword("123456", "888888", "888889");
        // A confirmation that differs from the new password is refused first; a wrong old password
        // is refused next. Neither leaves the screen.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        changePassword("000000", "888888", "888888");
        assertEquals("修改密码失败(原密码错误)", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof UserCenterActivity);
    }

    @Test
    public void newerVersionOnTheServerEnablesUpdate() {
        driver.start(UserCenterActivity.class, new Intent());
        // Server version 1.1 against local 1.0 must show an enabled 更新 button.
        assertTrue(driver.shows("当前版本号:V 1.0"));
        assertTrue(driver.shows("最新版本号:V 1.1"));
        Button update = driver.current().findViewById(R.id.btn_update);
        assertEquals("更新", update.getText().toString());
        assertTrue(update.isEnabled());
    }

    @Test
    public void stoppedPushIsResumedAndItsTagsAreShown() {
        // Push is stopped before the screen opens; opening it must resume push and report this in
        // the version title. A long tap on that title opens the tag dialog.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        driver.start(UserCenterActivity.class, new Intent());
        assertFalse(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        TextView title = driver.current().findViewById(R.id.tv_version_title);
        assertEquals("版本信息(推送服务启动成功)", title.getText().toString());
        driver.longTap("版本信息(推送服务启动成功)");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(driver.shows("当前的Tag为"));
    }
}
