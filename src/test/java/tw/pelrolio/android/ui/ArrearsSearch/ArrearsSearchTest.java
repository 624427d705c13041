/*
 * Robolectric UI tests of the arrears search flow. The form needs start and end dates and can
 * filter by a picked house, and results come in pages. A customer's fee list passes ticked fees on
 * to payment or to an arrears record, and a saved reason then appears in the urge history. Each
 * screen is driven through Driver by visible text or view id, after setup saves a logged-in user
 * with a community id and name.
 */
package tw.pelrolio.android.ui.ArrearsSearch;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.LinePayment.PaymentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArrearsSearchTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setCommID(101001);
        info.setUserName("张三");
        UserManagerFactory.getInstance().saveUserInfo(info);
    }

    /**
     * Counts the adapter's items rather than laid-out rows, so rows off screen are counted too.
     */
    private int rows() {
        return ((RecyclerView) driver.current().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void searchFormAsksForDatesAndFiltersByThePickedHouse() {
        driver.start(ArrearsSearchActivity.class, new Intent());
        // Missing dates are reported by toast one at a time, the start date before the end date.
        driver.tap("查询");
        assertEquals("请选择欠费开始时间", ShadowToast.getTextOfLatestToast());
        driver.type("tv_start", "2026-01-01");
        driver.tap("查询");
        assertEquals("请选择欠费截止时间", ShadowToast.getTextOfLatestToast());
        driver.type("tv_over", "2026-12-31");

        // The house picker walks building, unit, floor and room, then returns to the form with the
        // room shown and a hint to pick again.
        driver.tap("房屋");
        assertTrue(driver.current() instanceof tw.pelrolio.android.ui.select.ReportHouseSelectActivity);
        driver.tap("1栋");
        driver.tap("1单元");
        driver.tap("2层");
        driver.tap("1-1-201");
        assertTrue(driver.current() instanceof ArrearsSearchActivity);
        assertTrue(driver.shows("1-1-201(点击重选)"));

        // With dates and a house set, the result screen lists only that house's one customer, with
        // both amounts shown.
        driver.tap("查询");
        assertTrue(driver.current() instanceof ArrearsSearchFruitActivity);
        assertEquals(1, rows());
        assertTrue(driver.shows("赵强"));
        assertTrue(driver.shows("326.8元"));
        assertTrue(driver.shows("331.47元"));
    }

    @Test
    public void resultsComeTenAPageAndOpenTheCustomer() {
        ArrearsSearchBean bean = new ArrearsSearchBean();
        bean.setCustId("");
        bean.setCustName("");
        bean.setRoomID("");
        bean.setRoomSign("");
        bean.setCarparkID("");
        bean.setCarparkName("");
        bean.setFromDate("2026-01-01");
        bean.setToDate("2026-12-31");
        driver.start(ArrearsSearchFruitActivity.class, new Intent().putExtra("ArrearsSearchBean", bean));
        // The first page holds 10 rows while the header counts 12 households; one load-more brings
        // the list to 11.
        assertEquals(10, rows());
        assertTrue(driver.shows("12户"));
        ((MaterialRefreshLayout) driver.current().findViewById(R.id.refresh)).autoRefreshLoadMore();
        driver.settle();
        assertEquals(11, rows());

        driver.tap("王建国");
        assertTrue(driver.current() instanceof ArrearsDetailActivity);
        // The customer's room ids are passed on joined by commas.
        assertEquals("3001,3015", driver.current().getIntent().getStringExtra("room_id"));
        assertTrue(driver.shows("7笔"));

        // setExcludeLetter(1) on the same bean drops customers from the result, leaving 9 rows
        // here.
        bean.setExcludeLetter(1);
        driver.start(ArrearsSearchFruitActivity.class, new Intent().putExtra("ArrearsSearchBean", bean));
        assertEquals(9, rows());
        assertTrue(!driver.shows("王建国") && !driver.shows("赵强"));
    }

    @Test
    public void onlyTickedFeesGoOnWithTheirRoom() {
        driver.start(ArrearsDetailActivity.class, new Intent().putExtra("cust_id", "2001")
                .putExtra("cust_name", "王建国").putExtra("cust_phone", "13900000001"));
        // With nothing ticked, the record button shows a prompt toast and the pay button leaves
        // the screen unchanged.
        driver.tap("欠费登记");
        assertEquals("请选择费项", ShadowToast.getTextOfLatestToast());
        driver.tap("缴费");
        assertTrue(driver.current() instanceof ArrearsDetailActivity);

        // Tapping a fee row by its full label ticks it. Two ticked fees go to PaymentActivity with
        // their ids, room, customer and titles joined by commas.
        driver.tap("物业费 2026-01 120.00元 (滞纳金9.17元)");
        driver.tap("物业费 2026-02 120.00元 (滞纳金8.33元)");
        driver.tap("缴费");
        Intent pay = driver.current().getIntent();
        assertTrue(driver.current() instanceof PaymentActivity);
        assertEquals("5001,5002", pay.getStringExtra("mFeesID"));
        assertEquals("3001", pay.getStringExtra("mRoomID"));
        assertEquals("2001", pay.getStringExtra("mCustID"));
        assertEquals("物业费,物业费", pay.getStringExtra("costTitle"));
        driver.back();

        // Tapping the second fee again unticks it, so only the first fee goes on to the arrears
        // record.
        driver.tap("物业费 2026-02 120.00元 (滞纳金8.33元)");
        driver.tap("欠费登记");
        assertTrue(driver.current() instanceof ArrearsReasonActivity);
        assertEquals("5001", driver.current().getIntent().getStringExtra("mFeesID"));
        assertEquals("3001", driver.current().getIntent().getStringExtra("room_id"));
    }

    @Test
    public void savedReasonShowsInTheUrgeHistory() {
        driver.start(ArrearsReasonActivity.class, new Intent().putExtra("cust_id", "2004")
                .putExtra("room_id", "3004").putExtra("mFeesID", "5008,5009"));
        // Save checks the reason before the follow-up content, with one toast each. A successful
        // save closes the screen and leaves no current activity.
        driver.tap("保存");
        assertEquals("请选择欠费原因", ShadowToast.getTextOfLatestToast());
        driver.tap("请选择欠费原因(必选)");
        driver.tap("经济困难");
        driver.tap("保存");
        assertEquals("请填写跟进内容", ShadowToast.getTextOfLatestToast());
        driver.type("et_content", "答应下周缴清");
        driver.tap("保存");
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() == null);

        // The saved reason and content appear in this customer's urge history, while the letter
        // record tab shows no entries.
        driver.start(ArrearsHurryActivity.class, new Intent().putExtra("mCustId", "2004"));
        assertTrue(driver.shows("欠费原因：经济困难"));
        assertTrue(driver.shows("答应下周缴清"));
        driver.tap("发函记录");
        assertTrue(driver.shows("暂无记录"));
    }
}
