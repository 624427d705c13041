/*
 * Robolectric tests of the app's push receiver. A notification-opened broadcast with a JSON extra
 * is sent to the app's own package, and the tests check which activity the receiver starts. The
 * command field picks the screen and its extras, and an unknown command opens nothing. opened
 * checks that exactly one activity was started and consumes it, so each open is followed by its
 * check in order.
 */
package tw.pelrolio.android.service;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Driver;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.Main.MainActivity;
import tw.pelrolio.android.ui.Report.ReportDealActivity;
import tw.pelrolio.android.ui.Report.ReportDispatchSingleDetailActivity;
import tw.pelrolio.android.ui.Report.ReportRobSingleDetailActivity;
import tw.pelrolio.android.ui.Report.ReportWarningActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An opened push notification, delivered to the app's receiver as the push service delivers it. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
    }

    private void open(String extra) {
        // setPackage and the package category aim the broadcast at the app's own receiver, and the
        // payload goes under the extra key the receiver reads. Idling the looper then delivers it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the last push opened, and nothing more. */
    private Intent opened(Class<?> screen) {
        // getNextStartedActivity pops from the application's queue, so a null on the second call
        // proves only one screen was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        return intent;
    }

    @Test
    public void openedGrabOrderPushShowsTheIncident() {
        // This test logs in and starts MainActivity first. The detail screen is then read from
        // driver.current() after settling, with commid and incidentid arriving as CommID and
        // IncidentID.
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setUserCode("zhangsan");
        info.setCommID(101001);
        UserManagerFactory.getInstance().saveUserInfo(info);
        Driver driver = new Driver().start(MainActivity.class, new Intent());
        open("{\"command\":\"INCIDENT_SNATCH\",\"commid\":\"101001\",\"incidentid\":\"INC-7\"}");
        driver.settle();
        assertTrue(driver.current() instanceof ReportRobSingleDetailActivity);
        assertEquals("101001", driver.current().getIntent().getStringExtra("CommID"));
        assertEquals("INC-7", driver.current().getIntent().getStringExtra("IncidentID"));
    }

    @Test
    public void eachCommandOpensItsScreenAndOthersTheMainScreen() {
        open("{\"command\":\"INCIDENT_ASSIGN\",\"commid\":\"101002\",\"incidentid\":\"INC-8\"}");
        Intent dispatch = opened(ReportDispatchSingleDetailActivity.class);
        assertEquals("INC-8", dispatch.getStringExtra("IncidentID"));
        // The dispatch screen is started with exactly NEW_TASK and CLEAR_TOP. NEW_TASK is required
        // when an activity is started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, dispatch.getFlags());
        open("{\"command\":\"INCIDENT_PROCESSING\"}");
        opened(ReportDealActivity.class);
        open("{\"command\":\"INCIDENT_WARNING_PROCESS\"}");
        // Both warning commands open ReportWarningActivity and differ only in the state extra, 2
        // or 3.
        assertEquals(2, opened(ReportWarningActivity.class).getIntExtra("state", 0));
        open("{\"command\":\"INCIDENT_WARNING_CALLINGFEEDBACK\"}");
        assertEquals(3, opened(ReportWarningActivity.class).getIntExtra("state", 0));
        // no payload, and a payload that cannot be read, open the main screen
        open("");
        opened(MainActivity.class);
        open("{\"command\":\"INCIDENT_NORMAL\"}");
        opened(MainActivity.class);
        // an unknown command opens nothing
        open("{\"command\":\"SOMETHING_ELSE\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
