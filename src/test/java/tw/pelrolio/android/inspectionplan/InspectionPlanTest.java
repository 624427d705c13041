/*
 * Robolectric UI tests of the inspection plan screens, driven through a Driver that starts
 * activities, taps by visible text, types into views named by id and reads the current screen.
 * Setup saves a logged-in user and user info with a community id. Plans then come either from an
 * ApiService reply, saved the way the task download saves them, or from inline JSON. The tests
 * check the counts and colours in the plan list, that a point must be scanned before it is
 * registered, and the track view's colours after a scan.
 */
package tw.pelrolio.android.inspectionplan;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.host.Driver;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.InspectionPlanFactory;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponseBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InspectionPlanTest {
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

    /** Stores plans as the task download does. */
    private static void savePlans(String json) {
        // Gson reads the JSON array into InspectionPlanBean objects through a TypeToken, because a
        // plain List.class would lose the element type.
        List<InspectionPlanBean> plans = new Gson().fromJson(json, new TypeToken<List<InspectionPlanBean>>() {
        }.getType());
        InspectionPlanFactory.getInstance().saveInspectionPlanList(plans);
    }

    /** The shown text view with the text. */
    private TextView text(String text) {
        return find(driver.current().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the given string.
     * A hidden view cuts off its whole subtree, and null means no match.
     */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition gives a view that is not a group zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Resolves a colour resource against the current activity so it can be compared with
     * getCurrentTextColor.
     */
    private int color(int id) {
        return ContextCompat.getColor(driver.current(), id);
    }

    @Test
    public void downloadedPlanShowsItsCountsAndAScannedPointTurnsGreenInTheTrack() {
        // The reply's data field is turned back into a JSON string with toString and stored as
        // plans before the list screen opens.
        ApiService.post("getInspectionPlanList", "CommID", 101001, "UserCode", "zhangsan").subscribe(reply ->
                savePlans(new Gson().fromJson(reply, BaseResponseBean.class).getData().toString()));
        driver.start(InspectionPlanActivity.class, new Intent());
        // Two must-check points, none scanned; three others at 50 %, one scanned: 1.5 rounds up to 2.
        assertTrue(driver.shows("(已查0/总数2)"));
        assertTrue(driver.shows("(已查1/应查2/总数3)"));
        assertTrue(driver.shows("春华苑夜间巡查"));
        assertFalse(driver.shows("春华苑周末巡查"));
        driver.tap("春华苑日常巡查");
        assertTrue(driver.shows("1号楼消防通道（春华苑1号楼一层）"));
        // Registering needs the point scanned; a label of another point is refused.
        driver.tap("登记");
        assertEquals("请先扫描巡查点", ShadowToast.getTextOfLatestToast());
        driver.tap("扫描");
        // The code is entered by hand into et_scan_code and confirmed; this one does not match the
        // open point.
        driver.type("et_scan_code", "QP101001101");
        driver.tap("确定");
        assertEquals("扫描的二维码与该巡查点不符", ShadowToast.getTextOfLatestToast());
        driver.tap("扫描");
        driver.type("et_scan_code", "QP101001001");
        driver.tap("确定");
        assertEquals("扫描成功", ShadowToast.getTextOfLatestToast());
        driver.tap("巡查轨迹");
        // In the track, a scanned point is coloured material_green and an unscanned one
        // material_red.
        assertEquals(color(R.color.material_green), text("1号楼消防通道").getCurrentTextColor());
        assertEquals(color(R.color.material_red), text("东门岗亭").getCurrentTextColor());
        driver.back();
        // Back on the list, the must-check count now shows one of two done.
        assertTrue(driver.shows("(已查1/总数2)"));
    }

    @Test
    public void requiredCountIsTheExactCeilingAndColoursByTheSameCount() {
        // Gson parses these unquoted keys leniently. Only the other-point fields are set in these
        // plans.
        savePlans("[{TaskId:'A',PlanName:'甲',BeginTime:'2026-12-01 08:00:00',EndTime:'2026-12-31 18:00:00',"
                + "OtherPointPercentage:60,OtherCheckPointCount:25,CompleteOtherCheckPointCount:15},"
                + "{TaskId:'B',PlanName:'乙',BeginTime:'2026-12-01 08:00:00',EndTime:'2026-12-31 18:00:00',"
                + "OtherPointPercentage:30,OtherCheckPointCount:7,CompleteOtherCheckPointCount:2}]");
        driver.start(InspectionPlanActivity.class, new Intent());
        // 25 x 60 % is exactly 15, reached; 7 x 30 % = 2.1 needs 3, and 2 done is still short.
        assertEquals(color(R.color.text_success), text("(已查15/应查15/总数25)").getCurrentTextColor());
        assertEquals(color(R.color.text_fail), text("(已查2/应查3/总数7)").getCurrentTextColor());
    }
}
