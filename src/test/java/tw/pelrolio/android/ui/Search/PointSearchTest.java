/*
 * Exercises point search under Robolectric through the Driver: searching by name or scanned code,
 * paging the result list with the pull layout, opening a point's detail with its objects and check
 * history, opening an object's standards, and leaving a detail screen opened without an id. setUp
 * resets the Driver and saves a login user and user info with community id 101001 before each
 * test. The helpers rows, settleUntil and pull all read the activity in front, so they only work
 * once the screen they target is showing.
 */
package tw.pelrolio.android.ui.Search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.cjj.MaterialRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.Search.fragment.PointCheckingFragment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointSearchTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setUserCode("zhangsan");
        info.setCommID(101001);
        UserManagerFactory.getInstance().saveUserInfo(info);
    }

    /**
     * Counts the rows of the recycler_view in the front activity; it throws if that activity has
     * no such list or no adapter yet.
     */
    private int rows() {
        RecyclerView list = driver.current().findViewById(R.id.recycler_view);
        return list.getAdapter().getItemCount();
    }

    /** Lets the app work until the condition holds (a reply may take longer than one settle). */
    private void settleUntil(BooleanSupplier done) {
        // At most 20 settles, and none if the condition already holds.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            driver.settle();
        }
    }

    /**
     * up asks the refresh layout for the next page and down for a fresh first page. One settle
     * always runs, then more run until the layout stops refreshing, up to 20.
     */
    private void pull(boolean up) {
        MaterialRefreshLayout layout = driver.current().findViewById(R.id.refresh_layout);
        if (up) {
            layout.autoRefreshLoadMore();
        } else {
            layout.autoRefresh();
        }
        driver.settle();
        settleUntil(() -> !layout.isRefreshing());
    }

    @Test
    public void nameSearchPagesByTenUntilAShortPageAndRefreshRestarts() {
        driver.start(PointSearchActivity.class, new Intent());
        driver.type("et_search", "消防");
        driver.tap("查询");
        settleUntil(() -> rows() > 0);
        // 12 fire-lane points in this community (another community's one is left out): 10, then 2.
        assertTrue(driver.shows("点位名称：1号楼消防通道"));
        // First page: 10 of the 12 matching points.
        assertEquals(10, rows());
        pull(true);
        // The pull up appends the remaining 2 rows, giving 12.
        assertEquals(12, rows());
        // A page of fewer than 5 rows ends the paging.
        pull(true);
        // A further pull up finds no more rows, shows the no-more-content toast and leaves the
        // list at 12.
        assertEquals("没有更多内容了", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows());
        pull(false);
        // Refreshing restarts from page 1, so the list holds 10 rows again rather than growing
        // past 12.
        assertEquals(10, rows());
    }

    @Test
    public void searchNeedsACodeOrANameAndAScannedCodeFindsItsPoint() {
        driver.start(PointSearchActivity.class, new Intent());
        driver.tap("查询");
        // A search with neither a scanned code nor a name is refused with a toast.
        assertEquals("请先扫描点位或输入点位名称", ShadowToast.getTextOfLatestToast());
        driver.tap("扫描");
        // The code is typed into the scan box and confirmed; the result must come back on
        // PointSearchActivity as exactly one point.
        driver.type("et_scan_code", "QP101001101");
        driver.tap("确定");
        settleUntil(() -> rows() > 0);
        assertTrue(driver.current() instanceof PointSearchActivity);
        assertEquals(1, rows());
        assertTrue(driver.shows("点位名称：东门岗亭"));
    }

    @Test
    public void aPointShowsItsObjectsAndHistoryAndAnObjectItsStandards() {
        driver.start(PointSearchActivity.class, new Intent());
        driver.type("et_search", "1号楼");
        driver.tap("查询");
        settleUntil(() -> rows() > 0);
        driver.tap("点位名称：1号楼消防通道");
        assertTrue(driver.current() instanceof PointDetailActivity);
        // Waits for both the standard count and the newest check record, since the detail screen
        // loads them separately.
        settleUntil(() -> driver.shows("点位标准数量：3") && driver.shows("检查时间：2026-11-12 09:30:00"));
        assertTrue(driver.shows("CHY-001"));
        assertTrue(driver.shows("点位标准数量：3"));
        assertTrue(driver.shows("对象名称：应急照明灯"));
        // Newest check first, ten a page, the next page on a pull up.
        assertTrue(driver.shows("检查时间：2026-11-12 09:30:00"));
        // The history list lives in the PointCheckingFragment tab. If no such fragment is
        // attached, history stays null and the next lookup throws.
        View history = null;
        for (Fragment tab : ((PointDetailActivity) driver.current()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof PointCheckingFragment) {
                history = tab.getView();
            }
        }
        RecyclerView records = history.findViewById(R.id.recycler_view);
        assertEquals(10, records.getAdapter().getItemCount());
        ((MaterialRefreshLayout) history.findViewById(R.id.refresh_layout)).autoRefreshLoadMore();
        settleUntil(() -> records.getAdapter().getItemCount() > 10);
        assertEquals(12, records.getAdapter().getItemCount());
        // Tapping an object opens PointStandardActivity, which lists its 3 standards.
        driver.tap("对象名称：消防栓");
        assertTrue(driver.current() instanceof PointStandardActivity);
        settleUntil(() -> rows() > 0);
        assertTrue(driver.shows("对象标准"));
        assertEquals(3, rows());
        assertTrue(driver.shows("执行标准：水带、水枪齐全，无破损"));
        assertTrue(driver.shows("所属类别：日常巡查"));
    }

    @Test
    public void aPointWithoutAnIdExitsOnceWithParameterError() {
        // Only PointID is given, holding a code. The detail screen must show the parameter error
        // once and close, so no activity is left in front.
        Intent intent = new Intent().putExtra("PointID", "CHY-001");
        driver.start(PointDetailActivity.class, intent);
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(driver.current() == null);
    }
}
