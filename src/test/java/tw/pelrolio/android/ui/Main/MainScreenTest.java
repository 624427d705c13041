/*
 * Tests MainActivity under the default flavour: badges from the server and from local tasks, the
 * door group for one corp, tile navigation, switching organisation, sending the user to upload
 * when recorded tasks are pending, and logout. signIn always stores community 101001 and
 * organisation 010101, and varies only the user code and the corp id. task saves a single local
 * QualityCheck or EquipmentPatrol with an id and a registered flag. Tests save this data before
 * driver.start, because the screen reads it when it opens.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.model.impl.QualityFactory;
import tw.pelrolio.android.ui.Report.ReportDealActivity;
import tw.pelrolio.android.ui.Web.WebPageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen of the default build (zhonghewei). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Driver driver = new Driver();
    private final UserManager users = UserManagerFactory.getInstance();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
    }

    private void signIn(String user, String corpId) {
        users.saveLoginUser(new LoginUser(user, "123456", "", corpId));
        UserInfo info = new UserInfo();
        info.setUserCode(user);
        info.setCommID(101001);
        info.setOrganCode("010101");
        users.saveUserInfo(info);
    }

    /**
     * Only two types are handled. Anything that is not a QualityCheck is cast to EquipmentPatrol,
     * so any other type throws ClassCastException.
     */
    private static <T> T task(T task, String id, boolean done) {
        if (task instanceof QualityCheck) {
            ((QualityCheck) task).setTaskId(id);
            ((QualityCheck) task).setTaskRegisterState(done);
        } else {
            ((EquipmentPatrol) task).setTaskId(id);
            ((EquipmentPatrol) task).setTaskRegisterState(done);
        }
        // The task is saved as a one-item list through saveAll, and the same object is returned to
        // the caller.
        DatabaseManager.getInstance().saveAll(Collections.singletonList(task));
        return task;
    }

    /** The badge on the tile with the given title, "" when none shows. */
    private String badge(String title) {
        View root = driver.current().findViewById(R.id.ll_menu);
        for (View tile : root.getTouchables()) {
            TextView name = tile.findViewById(R.id.tv_name);
            if (name != null && title.contentEquals(name.getText())) {
                TextView count = tile.findViewById(R.id.tv_count);
                return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
            }
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void menuShowsBadgesFromServerAndLocalTasks() {
        signIn("zhangsan", "1000");
        task(new QualityCheck(), "Q1", false);
        driver.start(MainActivity.class, new Intent());
        assertTrue(driver.shows("智管家"));
        assertEquals("1", badge("办公审批"));
        assertEquals("2", badge("内部信息"));
        assertEquals("3", badge("报事抢单"));
        assertEquals("2", badge("报事预警"));
        // The one unfinished local check, Q1, gives a badge of 1.
        assertEquals("1", badge("品质核查"));
        assertEquals("", badge("欠费管理"));
        // the door group is for corp 2125 only
        assertFalse(driver.shows("门禁管理"));
    }

    @Test
    public void corp2125GetsTheDoorGroup() {
        signIn("lisi", "2125");
        driver.start(MainActivity.class, new Intent());
        assertTrue(driver.shows("门禁管理"));
        // The trailing space is part of the tile's label as shown.
        assertTrue(driver.shows("蓝牙开门 "));
    }

    @Test
    public void tilesOpenTheirScreens() {
        signIn("zhangsan", "1000");
        driver.start(MainActivity.class, new Intent());
        driver.tap("办公审批");
        assertTrue(driver.current() instanceof WebPageActivity);
        assertTrue(driver.shows("办公审批"));
        WebView web = driver.current().findViewById(R.id.web_view);
        // Any port is rewritten to 8765, so the comparison does not depend on which port the
        // server got; ":40123/" becomes ":8765/".
        assertEquals("http://127.0.0.1:8765/AndroidPhone/OAWorkList.aspx", shadowOf(web).getLastLoadedUrl()
                .replaceFirst(":\\d+/", ":8765/"));
        driver.back();
        driver.tap("信息查询");
        assertTrue(driver.current() instanceof SubMenuActivity);
        assertTrue(driver.shows("客户查询") && driver.shows("品质点位查询"));
        driver.back();
        driver.tap("报事处理");
        assertTrue(driver.current() instanceof ReportDealActivity);
    }

    @Test
    public void switchingOrganisationClearsLocalTasksAndRetitles() {
        signIn("zhangsan", "1000");
        task(new QualityCheck(), "Q1", false);
        driver.start(MainActivity.class, new Intent());
        driver.tap("切换机构");
        // Switching stores the new community and clears local tasks, and the server counts are
        // fetched again for 秋实园. That is why 报事抢单 empties while 报事派单 shows 1.
        driver.tap("秋实园");
        assertTrue(driver.shows("秋实园"));
        assertEquals("切换机构为：秋实园", ShadowToast.getTextOfLatestToast());
        UserInfo info = users.getUserInfo();
        assertEquals(101002, info.getCommID());
        assertEquals("010102", info.getOrganCode());
        assertEquals(0, QualityFactory.getInstance().getQualityCheckCount());
        assertEquals("", badge("品质核查"));
        assertEquals("", badge("报事抢单"));
        assertEquals("1", badge("报事派单"));
    }

    @Test
    public void unuploadedTasksLeadToUploadInsteadOfSwitching() {
        signIn("zhangsan", "1000");
        // a recorded inspection plan, which the switch would wipe
        InspectionPlanBean plan = new InspectionPlanBean();
        plan.setTaskId("PL1");
        plan.setTaskRegisterState(true);
        DatabaseManager.getInstance().saveAll(Collections.singletonList(plan));
        driver.start(MainActivity.class, new Intent());
        driver.tap("切换机构");
        assertEquals("检测到有任务还没有上传,即将跳转到上传页面", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the upload screen opens a second later
        // After the clock moves forward, settle lets the delayed upload screen come up.
        driver.settle();
        assertTrue(driver.current() instanceof PlainScreenActivity);
        assertTrue(driver.shows("任务上传"));
        // The community is unchanged because no switch happened.
        assertEquals(101001, users.getUserInfo().getCommID());
    }

    @Test
    public void logoutReturnsToLogin() {
        signIn("zhangsan", "1000");
        driver.start(MainActivity.class, new Intent());
        driver.tap("退出登录");
        assertTrue(driver.current() instanceof LoginActivity);
        // Logout also clears the stored UserInfo.
        assertNull(users.getUserInfo());
    }
}
