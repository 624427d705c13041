/*
 * Robolectric UI tests of the rectification list and its detail actions, driven through Driver
 * with a saved login and community. They check each row's overdue label, accepting a rectified
 * item, urging an item that awaits rectification, and sending one back. After each action the flow
 * returns to the list, which settleUntilOn waits for.
 */
package tw.pelrolio.android.inspectionplan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.host.Driver;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InspectionReformTest {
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

    /** The overdue state shown in the row of the incident number. */
    private String statusOf(String incidentNum) {
        // Only rows the RecyclerView has laid out as children are searched. The result is null if
        // the incident number is not among them.
        RecyclerView list = driver.current().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (incidentNum.contentEquals(((TextView) row.findViewById(R.id.tv_incident_num)).getText())) {
                return ((TextView) row.findViewById(R.id.tv_status)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Settles up to 20 times, stopping once the current activity is of the given class. If that
     * never happens it returns quietly and leaves the next assertion to fail.
     */
    private void settleUntilOn(Class<?> screen) {
        for (int i = 0; i < 20 && !screen.isInstance(driver.current()); i++) {
            driver.settle();
        }
    }

    @Test
    public void overdueCountsTheDispatchLimitWhileUndispatchedElseTheDealLimit() {
        driver.start(InspectionReformActivity.class, new Intent());
        // R01: 2020 plus 24 h dispatch limit. R02: dispatched, 1 h dispatch limit but a long deal
        // limit. R03: undispatched, long dispatch limit but a 1 h deal limit.
        assertEquals("已逾期", statusOf("BS20200101001"));
        assertEquals("未逾期", statusOf("BS20261201002"));
        assertEquals("未逾期", statusOf("BS20261201003"));
    }

    @Test
    public void acceptingARectifiedItemTakesItOffTheList() {
        driver.start(InspectionReformActivity.class, new Intent());
        assertFalse(driver.shows("BS20261201004"));
        driver.tap("BS20200101001");
        assertTrue(driver.shows("已整改"));
        // The rectified item's detail shows its state and the 24-hour limit, and offers no urge
        // button.
        assertTrue(driver.shows("24小时"));
        assertFalse(driver.shows("催办"));
        driver.tap("接受");
        assertEquals("验收成功", ShadowToast.getTextOfLatestToast());
        // Acceptance leads back to the list, where the accepted item is gone and the others
        // remain.
        settleUntilOn(InspectionReformActivity.class);
        assertFalse(driver.shows("BS20200101001"));
        assertTrue(driver.shows("BS20261201002"));
    }

    @Test
    public void anItemAwaitingRectificationIsUrgedAndAReturnedOneAwaitsItAgain() {
        driver.start(InspectionReformActivity.class, new Intent());
        driver.tap("BS20261201002");
        // An item awaiting rectification offers urging but no accept button.
        assertFalse(driver.shows("接受"));
        driver.tap("催办");
        assertEquals("催办成功", ShadowToast.getTextOfLatestToast());
        settleUntilOn(InspectionReformActivity.class);
        driver.tap("BS20200101001");
        // Sending back needs a confirming tap. Afterwards the item awaits rectification again and
        // can be urged.
        driver.tap("回退");
        driver.tap("确定");
        assertEquals("回退成功", ShadowToast.getTextOfLatestToast());
        settleUntilOn(InspectionReformActivity.class);
        driver.tap("BS20200101001");
        assertTrue(driver.shows("待整改"));
        assertTrue(driver.shows("催办"));
    }
}
