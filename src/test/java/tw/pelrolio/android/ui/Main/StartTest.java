/*
 * Tests the start path. SplashActivity goes to LoginActivity when no user is stored and to
 * MainActivity when one is. The login form checks for empty fields, shows the server's error text,
 * and stores the returned user and info. Driver.fresh runs before every test, so no user exists
 * unless a test saves one. Fields are typed into by their id names, et_username and et_password.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.host.Driver;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Driver driver = new Driver();
    private final UserManager users = UserManagerFactory.getInstance();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
    }

    @Test
    public void noStoredUserOpensLoginAndRightPasswordOpensMain() {
        driver.start(SplashActivity.class, new Intent());
        assertTrue(driver.current() instanceof LoginActivity);
        driver.type("et_username", "zhangsan");
        driver.type("et_password", "123456");
        driver.tap("登录");
        assertTrue(driver.current() instanceof MainActivity);
        // The corp id comes from the login reply and is stored with the login user.
        assertEquals("1000", users.getLoginUser().getCorpId());
        assertEquals("张三", users.getUserInfo().getUserName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        driver.start(LoginActivity.class, new Intent());
        driver.type("et_username", "zhangsan");
        driver.type("et_password", "000000");
        driver.tap("登录");
        assertTrue(driver.current() instanceof LoginActivity);
        // The server's message is shown as it comes, and nothing is stored.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(users.getUserInfo());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        driver.start(LoginActivity.class, new Intent());
        driver.tap("登录");
        // The username is checked before the password, so an empty form asks for the username
        // first.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        driver.type("et_username", "zhangsan");
        driver.tap("登录");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedUserIsRefreshedAndOpensMain() {
        users.saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo stored = new UserInfo();
        stored.setCommID(101001);
        stored.setOrganCode("010101");
        // A stale name is stored to show that the splash screen fetches the user info again and
        // overwrites it, while keeping the stored community and organisation.
        stored.setUserName("旧名字");
        users.saveUserInfo(stored);
        driver.start(SplashActivity.class, new Intent());
        assertTrue(driver.current() instanceof MainActivity);
        UserInfo info = users.getUserInfo();
        assertEquals("张三", info.getUserName());
        assertEquals(101001, info.getCommID());
        assertEquals("010101", info.getOrganCode());
    }
}
