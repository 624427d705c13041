/*
 * Tests the task download screen that opens from MainActivity, and how the download changes the
 * badges on the main screen's tiles. setUp resets the data and saves a login user and a UserInfo
 * holding a community id and an organisation code. badge reads one tile's count. downloadAll taps
 * 下载 until no such label is left. HongkunApp wraps the app's Resources so the flavour string reads
 * differently, which makes MainActivity build its other tile set. The class runs on a screen
 * 1600dp high.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The task download (任务下载) of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DownloadTest {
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

    /** The badge on the main screen's tile with the given title, "" when none shows. */
    private String badge(String title) {
        // getTouchables lists the clickable views under ll_menu. Each one is searched for a title
        // and a count.
        for (View tile : driver.current().findViewById(R.id.ll_menu).getTouchables()) {
            TextView name = tile.findViewById(R.id.tv_name);
            // Touchables without a tv_name are skipped. contentEquals compares with the
            // CharSequence directly.
            if (name != null && title.contentEquals(name.getText())) {
                TextView count = tile.findViewById(R.id.tv_count);
                // A hidden count reads as "", the same as no badge.
                return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
            }
        }
        // Throwing here keeps a missing tile apart from an empty badge.
        throw new AssertionError("no tile " + title);
    }

    private void downloadAll() {
        // The loop goes by the text on screen, not by a count, so it works for any number of
        // lists.
        while (driver.shows("下载")) {
            driver.tap("下载");
        }
    }

    @Test
    public void downloadFillsTheLocalListsTheMainScreenCounts() {
        driver.start(MainActivity.class, new Intent());
        // The local task tables are empty before the download, so the tile has no badge.
        assertEquals("", badge("品质核查"));
        driver.tap("任务下载");
        assertTrue(driver.current() instanceof DownloadActivity);
        // the user's tasks in the community: two checks, one rectification, two line-room inspections
        assertTrue(driver.shows("品质核查") && driver.shows("共2条") && driver.shows("共1条"));
        downloadAll();
        assertFalse(driver.shows("重新下载"));
        driver.back();
        assertTrue(driver.current() instanceof MainActivity);
        assertEquals("2", badge("品质核查"));
        assertEquals("1", badge("品质整改"));
        // The model reads the downloaded line-room lists from local storage. It is bound to the
        // current activity.
        LineRoomInspectionModel lineRooms = new LineRoomInspectionModel(driver.current());
        assertEquals(2, lineRooms.getLineRoomInspectionList().size());
        assertEquals(1, lineRooms.getLineRoomRectificationList().size());
        // the community's staff and houses came along
        assertEquals(2, DatabaseManager.getInstance().findAll(Person.class, null, null).size());
        assertEquals(2, DatabaseManager.getInstance().findAll(CommonRoomBean.class, null, null).size());
    }

    /** A hongkun build: the flavour string that the app reads answers "hongkun". */
    public static class HongkunApp extends App {
        /**
         * The wrapper is built once on first use and then reused, so every caller gets the same
         * overriding object.
         */
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources base = super.getResources();
                // The new Resources shares the assets, display metrics and configuration of the
                // base. Only getString for VERSION_TYPE is overridden, and every other id falls
                // through to super.
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == R.string.VERSION_TYPE ? "hongkun" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    @Config(application = HongkunApp.class)
    public void lineRoomBadgesShowOnReturnFromDownload() {
        driver.start(MainActivity.class, new Intent());
        // Under this flavour the line-room tiles have other titles, 查验计划 and 查验整改, but count the
        // same downloaded tasks.
        assertEquals("", badge("查验计划"));
        driver.tap("任务下载");
        downloadAll();
        driver.back();
        assertEquals("2", badge("查验计划"));
        assertEquals("1", badge("查验整改"));
    }

    @Test
    public void leavingBeforeAllIsDownloadedAsksFirst() {
        driver.start(DownloadActivity.class, new Intent());
        driver.back();
        // Going back while lists are still pending asks for confirmation.
        assertTrue(driver.shows("还有任务没有下载完成,确定要退出下载吗?"));
        driver.tap("取消");
        // 取消 keeps the screen open.
        assertFalse(driver.current().isFinishing());
        driver.back();
        driver.tap("确定");
        assertNull(driver.current());

        // In a second run everything is downloaded first, so going back leaves at once.
        driver.start(DownloadActivity.class, new Intent());
        downloadAll();
        driver.back();
        assertNull(driver.current());
    }
}
