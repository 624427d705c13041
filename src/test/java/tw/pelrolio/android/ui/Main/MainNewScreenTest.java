/*
 * Tests MainNewActivity, the desktop that builds tiles from the user's modules and fills badges
 * from server counts. When no community is stored it opens an organisation picker, and it sends
 * tiles to web pages, sub-menus or native screens. signIn stores a login user and a UserInfo with
 * an organisation code and a community id; tests call it before driver.start, because the screen
 * reads these values when it opens. serverData opens the server's private static DATA object, so a
 * test can change what the next refresh returns. badge reads the count of one tile.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The zhongji builds' desktop (MainNewActivity), started directly under the default build. */
@RunWith(RobolectricTestRunner.class)
public class MainNewScreenTest {
    private final Driver driver = new Driver();
    /**
     * This is the shared user store: signIn writes to it, and tests read the picked community back
     * from it.
     */
    private final UserManager users = UserManagerFactory.getInstance();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
    }

    private void signIn(String user, String organCode, int commId) {
        // Password and corp id "1000" are always the same. Only the user code, organisation code
        // and community id vary.
        users.saveLoginUser(new LoginUser(user, "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setUserCode(user);
        info.setCommID(commId);
        info.setOrganCode(organCode);
        users.saveUserInfo(info);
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

    private static JsonObject serverData() throws Exception {
        // The class is loaded by name and its private DATA field is opened with setAccessible.
        // get(null) works because the field is static.
        Field field = Class.forName("standin.MainApi").getDeclaredField("DATA");
        field.setAccessible(true);
        // The object returned is the one the server answers from, so editing it changes later
        // replies.
        return (JsonObject) field.get(null);
    }

    @Test
    public void desktopShowsTheUsersModulesWithBadges() {
        signIn("zhangsan", "010101", 101001);
        driver.start(MainNewActivity.class, new Intent());
        assertTrue(driver.shows("智管家"));
        assertEquals("1", badge("办公审批"));
        assertEquals("1", badge("业务审批"));
        assertEquals("1", badge("金牌商家")); // the extra tile shares 业务审批's code
        assertEquals("3", badge("报事抢单"));
        assertEquals("1", badge("巡查整改"));
        assertEquals("", badge("报事查询"));
        assertTrue(driver.shows("租赁管理") && driver.shows("个人中心"));
        // a module the desktop does not know, and the fixed group's 日常工作, make no tile
        assertFalse(driver.shows("报事统计") || driver.shows("日常工作"));

        // Another user with another organisation sees a smaller module set after a restart.
        signIn("lisi", "010201", 102001);
        driver.start(MainNewActivity.class, new Intent());
        assertTrue(driver.shows("办公审批") && driver.shows("报事抢单"));
        assertFalse(driver.shows("业务审批") || driver.shows("租赁管理") || driver.shows("品质核查"));
    }

    @Test
    public void aPullAsksTheBadgesAgain() throws Exception {
        signIn("zhangsan", "010101", 101001);
        driver.start(MainNewActivity.class, new Intent());
        JsonArray approvals = serverData().getAsJsonArray("approvals");
        // The first approval is marked as done, so the 办公审批 badge goes from 1 to empty.
        approvals.get(0).getAsJsonObject().addProperty("State", "已审批");
        // deepCopy gives the new entry its own object. Setting Id A7 on a shared object would also
        // change the original, and 业务审批 would not reach 2.
        JsonObject buss = approvals.get(3).getAsJsonObject().deepCopy();
        buss.addProperty("Id", "A7");
        approvals.add(buss);
        ((MaterialRefreshLayout) driver.current().findViewById(R.id.refresh)).autoRefresh();
        driver.settle();
        assertEquals("", badge("办公审批"));
        assertEquals("2", badge("业务审批"));
        assertEquals("2", badge("金牌商家"));
        assertEquals("3", badge("报事抢单"));
    }

    @Test
    public void pickerWalksTheTreeAndTheLeafIsTheTitleAfterARestart() {
        // An empty organisation code with community 0 means nothing is picked, so the picker opens
        // on start.
        signIn("zhangsan", "", 0);
        QualityCheck task = new QualityCheck();
        task.setTaskId("Q1");
        // A local quality-check task that the pick later wipes, as the zero count below shows.
        DatabaseManager.getInstance().saveAll(Collections.singletonList(task));
        driver.start(MainNewActivity.class, new Intent());
        // level 1 in the row, level 2 in the list
        assertTrue(driver.shows("华东区域") && driver.shows("华南区域"));
        assertTrue(driver.shows("上海公司") && driver.shows("深圳公司"));
        // Community names only appear under a level-2 organisation.
        assertFalse(driver.shows("春华苑"));
        // Back does not close the picker while it is open. It shows a toast and keeps the picker.
        driver.back();
        assertEquals("请选择机构", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.shows("选择机构"));
        // a level-1 organisation shows only its level-2 children
        driver.tap("华南区域");
        assertTrue(driver.shows("深圳公司"));
        assertFalse(driver.shows("上海公司") || driver.shows("南山花园"));
        driver.tap("返回上一级");
        assertTrue(driver.shows("上海公司") && driver.shows("杭州公司"));
        driver.tap("上海公司");
        assertTrue(driver.shows("春华苑") && driver.shows("秋实园"));
        driver.tap("秋实园");
        assertFalse(driver.shows("选择机构"));
        assertTrue(driver.shows("秋实园"));
        // Picking 秋实园 stores its community id, 101002, in UserInfo.
        assertEquals(101002, users.getUserInfo().getCommID());
        assertEquals(0, QualityFactory.getInstance().getQualityCheckCount());
        driver.tap("报事处理");
        assertTrue(driver.current() instanceof ReportDealActivity);

        // On restart the stored community is read back, so the leaf is the title and no picker
        // opens.
        driver.start(MainNewActivity.class, new Intent());
        assertTrue(driver.shows("秋实园"));
        assertFalse(driver.shows("选择机构"));
    }

    @Test
    public void unuploadedLineRoomChecksLeadToUploadInsteadOfSwitching() {
        signIn("zhangsan", "010102", 101002);
        LineRoomInspectionBean check = new LineRoomInspectionBean();
        check.setTaskId("LR1");
        // A registered line-room check that is not uploaded yet blocks switching.
        check.setTaskRegisterState(true);
        DatabaseManager.getInstance().saveAll(Collections.singletonList(check));
        driver.start(MainNewActivity.class, new Intent());
        driver.tap("切换机构");
        assertEquals("检测到有任务还没有上传,即将跳转到上传页面", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.shows("选择机构"));
    }

    @Test
    public void webTilesCarryThePickedCommunity() {
        signIn("zhangsan", "", 0);
        driver.start(MainNewActivity.class, new Intent());
        driver.tap("上海公司");
        driver.tap("秋实园");
        driver.tap("业务审批");
        WebView web = driver.current().findViewById(R.id.web_view);
        // The web tile appends the picked community's id, here 101002, as CommID.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/AndroidPhone/BussCheckList.aspx?CommID=101002"));
    }

    @Test
    public void communityModulesAreRefusedOutsideACommunity() {
        // Organisation code "0101" with community 0 sits above community level. Community modules
        // refuse to open, while the sub-menu and web approvals still open.
        signIn("zhangsan", "0101", 0);
        driver.start(MainNewActivity.class, new Intent());
        driver.tap("报事处理");
        assertEquals("请先切换到具体小区", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof MainNewActivity);
        driver.tap("信息查询");
        assertTrue(driver.current() instanceof SubMenuActivity);
        driver.back();
        driver.tap("办公审批");
        assertTrue(driver.current() instanceof WebPageActivity);
        WebView web = driver.current().findViewById(R.id.web_view);
        // With no community picked, no CommID is appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/AndroidPhone/OAWorkList.aspx"));
    }
}
