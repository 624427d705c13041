/*
 * Drives the customer-file screens under Robolectric through a Driver that starts activities, taps
 * or reads visible text and settles pending work. It checks the basic, arrears and advance tabs,
 * arrears paging, a failed arrears total and the community contact list. One test skips the
 * screens and calls CustomerArrearsPresenterImpl directly, with PagingView recording what the
 * presenter asks of its view. Before each test, setUp resets the Driver with Driver.fresh() and
 * saves a login user and user info with community id 101001.
 */
package tw.pelrolio.android.ui.Search;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsDetailActivity;
import tw.pelrolio.android.ui.Search.fragmentpresenter.impl.CustomerArrearsPresenterImpl;
import tw.pelrolio.android.ui.Search.fragmentview.customer.CustomerArrearsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomerInfoTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own Driver; shared
     * state is reset by the static Driver.fresh() in setUp.
     */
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
     * Settles at most 20 times and stops as soon as done holds. A condition that never comes true
     * costs 20 settles, and the assertion after the call then reports the failure instead of the
     * test hanging.
     */
    private void settleUntil(BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            driver.settle();
        }
    }

    /**
     * Looks the view up in whichever activity is in front at call time, so call it only once the
     * screen that owns the list is showing.
     */
    private RecyclerView list(int id) {
        return driver.current().findViewById(id);
    }

    @Test
    public void theCustomerFileShowsTheThreeTabs() {
        // Entry is the arrears detail screen with cust_id, cust_name and cust_phone extras;
        // tapping 客户档案 must lead to CustomerInfoActivity.
        driver.start(ArrearsDetailActivity.class, new Intent().putExtra("cust_id", "2001")
                .putExtra("cust_name", "王建国").putExtra("cust_phone", "13900000001"));
        driver.tap("客户档案");
        assertTrue(driver.current() instanceof CustomerInfoActivity);
        settleUntil(() -> driver.shows("客户名称: 王建国"));
        assertTrue(driver.shows("客户类别: 业主"));
        assertTrue(driver.shows("客户性别: 男"));
        assertTrue(driver.shows("证件号码: 310101198001011001"));
        assertTrue(driver.shows("联系地址: 春华苑2栋2单元101室"));
        assertTrue(driver.shows("邮政编码: 200001"));
        // Before the arrears tab is chosen, its total must not be on screen.
        assertFalse(driver.shows("合计欠费:938.00"));

        driver.tap("欠费信息");
        settleUntil(() -> driver.shows("合计欠费:938.00"));
        // 7 unpaid fees (the paid one left out), oldest first, 5 a page
        assertTrue(driver.shows("合计欠费:938.00"));
        // Seven unpaid fees at five a page: the first page holds 5 rows, and the other 2 wait for
        // a scroll to the end.
        assertEquals(5, list(R.id.rv_arrears).getAdapter().getItemCount());
        assertTrue(driver.shows("房屋编号:2-2-101"));
        // Each tab replaces the content of the one before, so the basic field is no longer
        // visible.
        assertFalse(driver.shows("客户名称: 王建国"));

        driver.tap("预交信息");
        assertEquals(5, list(R.id.rv_advance).getAdapter().getItemCount());
        assertTrue(driver.shows("预交日期:2026-07-03 15:30:00  李四"));
        assertTrue(driver.shows("预交金额:360.00"));
    }

    @Test
    public void arrearsLoadTheNextPageAtTheListEndUntilAShortPage() {
        // Opening CustomerInfoActivity directly takes the id under the extra CustID, not the
        // cust_id used by the arrears detail screen.
        driver.start(CustomerInfoActivity.class, new Intent().putExtra("CustID", "2001"));
        driver.tap("欠费信息");
        RecyclerView arrears = list(R.id.rv_arrears);
        settleUntil(() -> arrears.getAdapter().getItemCount() > 0);
        assertEquals(5, arrears.getAdapter().getItemCount());
        // Position 4 is the last of the 5 loaded rows; reaching it asks for page 2, which adds 2
        // rows for a total of 7.
        arrears.smoothScrollToPosition(4);
        settleUntil(() -> arrears.getAdapter().getItemCount() > 5);
        assertEquals(7, arrears.getAdapter().getItemCount());
        // a short page ends the paging
        arrears.smoothScrollToPosition(6);
        // A single settle is enough because no request is expected; a third page would have raised
        // the count above 7.
        driver.settle();
        assertEquals(7, arrears.getAdapter().getItemCount());
    }

    /** Records the pages asked for and what is shown. */
    private static final class PagingView implements CustomerArrearsView {
        final List<Integer> asked = new ArrayList<>();
        List<CustomerArrears> shown;

        public void initRecyclerView() {
        }

        public void requestArrears(String custId, int pageIndex) {
            asked.add(pageIndex);
        }

        public void showSum(String sum) {
        }

        public void showCustomerArrears(List<CustomerArrears> list) {
            // Keeps only the latest list. The final size of 6 (5 + 1) shows the presenter passes
            // the rows gathered so far, not just the last page.
            shown = list;
        }
    }

    @Test
    public void pagingAsksOnePageAtATimeRetriesAFailedOneAndStopsAfterAShortOne() {
        PagingView view = new PagingView();
        CustomerArrearsPresenterImpl presenter = new CustomerArrearsPresenterImpl(view);
        CustomerArrears row = new CustomerArrears();
        presenter.load("2001");
        // The second load, while page 1 is still unanswered, must ask for nothing, so asked stays
        // [1].
        presenter.load("2001");
        assertEquals(Arrays.asList(1), view.asked);
        // A null result counts as a failed page: hasMore stays true and the next load asks for
        // page 1 again.
        presenter.onDataLoaded(null);
        assertTrue(presenter.hasMore());
        presenter.load("2001");
        // A full page of 5 rows keeps paging open, so the next load asks for page 2.
        presenter.onDataLoaded(Arrays.asList(row, row, row, row, row));
        assertTrue(presenter.hasMore());
        presenter.load("2001");
        // A single row is a short page: hasMore turns false. The requests were [1, 1, 2] and 6
        // rows were shown in all.
        presenter.onDataLoaded(Arrays.asList(row));
        assertEquals(Arrays.asList(1, 1, 2), view.asked);
        assertFalse(presenter.hasMore());
        assertEquals(6, view.shown.size());
    }

    @Test
    public void aFailedTotalIsToldAndNotShownAsNothingOwed() {
        // The server is stopped before the screen starts, so the arrears request fails; the test
        // expects the network toast and no zero total that would read as nothing owed.
        StandInServer.stop();
        driver.start(CustomerInfoActivity.class, new Intent().putExtra("CustID", "2001"));
        driver.tap("欠费信息");
        driver.settle();
        assertEquals("网络连接失败,请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.shows("合计欠费:0.00"));
    }

    @Test
    public void basicFieldsShowNoneWhenEmptyAndOnlyANumberOffersACall() {
        // no file details and no mobile number; arrears data's Sex 0 is a woman
        driver.start(CustomerInfoActivity.class, new Intent().putExtra("CustID", "2012"));
        settleUntil(() -> driver.shows("客户名称: 蒋芳"));
        assertTrue(driver.shows("客户性别: 女"));
        assertTrue(driver.shows("客户类别: 无"));
        assertTrue(driver.shows("移动电话: 无"));
        assertTrue(driver.shows("收件人: 无"));
        driver.tap("移动电话: 无");
        assertTrue(ShadowDialog.getLatestDialog() == null);
        driver.tap("欠费信息");
        settleUntil(() -> driver.shows("合计欠费:0.00"));
        assertEquals(0, list(R.id.rv_arrears).getAdapter().getItemCount());

        // A second customer, 2003, in the same test: a real landline number offers a call
        // confirmation dialog whose message embeds the number.
        driver.start(CustomerInfoActivity.class, new Intent().putExtra("CustID", "2003"));
        settleUntil(() -> driver.shows("固定电话: 021-62000003"));
        assertTrue(driver.shows("联系地址: 无"));
        driver.tap("固定电话: 021-62000003");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("拨打电话 021-62000003 ?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void contactsOfTheUsersCommunityAreListed() {
        // The contact list should hold only the 3 contacts of the user's community, with 暂无
        // placeholders for a missing phone or department.
        driver.start(CommunicationActivity.class, new Intent());
        RecyclerView contacts = list(R.id.recycler_view);
        settleUntil(() -> contacts.getAdapter().getItemCount() > 0);
        assertTrue(driver.shows("通讯查询"));
        assertEquals(3, contacts.getAdapter().getItemCount());
        assertTrue(driver.shows("姓名:张三"));
        assertTrue(driver.shows("电话:暂无电话"));
        assertTrue(driver.shows("部门:暂无部门"));
        assertFalse(driver.shows("姓名:李四"));
    }
}
