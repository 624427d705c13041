/*
 * Checks the door-list screen: filtering doors by text, switching community through a dialog, the
 * adapter dropping unnamed or null doors, the result codes of the search button, and opening a
 * door by shaking the phone. setUp resets the Driver, saves a second user with community id 102001
 * and registers a Robolectric accelerometer, so the screen can hear shakes delivered by shake().
 * tearDown releases AccessManager after each test. Shake tests place a BleDoor with DoorRadio
 * before the screen starts and count the packets the door receives.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.telvozo.access.AccessManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import js.ble.service.client.JsBleClient;
import standin.device.BleDoor;
import standin.host.DoorRadio;
import standin.StandInServer;
import standin.host.Driver;
import tw.pelrolio.android.adapter.door.YindaDoorAdapter;
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.Main.PlainScreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YindaDoorListTest {
    private final Driver driver = new Driver();
    /**
     * Taken from the Robolectric application so shadowOf(sensors) reaches the same manager the
     * screen registers its listener with.
     */
    private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.SENSOR_SERVICE);
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        UserManager users = UserManagerFactory.getInstance();
        users.saveLoginUser(new LoginUser("lisi", "654321", "", "2125"));
        UserInfo info = new UserInfo();
        info.setUserCode("lisi");
        info.setMobileTel("13800000002");
        info.setCommID(102001);
        users.saveUserInfo(info);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The shadow SensorManager has no accelerometer until one is added here.
        shadowOf(sensors).addSensor(accelerometer);
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one.
        AccessManager.release(RuntimeEnvironment.getApplication());
    }

    @Test
    public void doorListFiltersByTypingAndSwitchesCommunity() {
        driver.start(YindaBlueToochDeviceListActiivty.class, new Intent());
        // The default community shows all three of its doors until text is typed.
        assertTrue(driver.shows("西湖苑北门") && driver.shows("西湖苑南门") && driver.shows("地下车库"));
        driver.type("et_search", "南");
        assertTrue(driver.shows("西湖苑南门"));
        assertFalse(driver.shows("西湖苑北门") || driver.shows("地下车库"));

        driver.tap("切换");
        // The switch dialog lists the user's communities, and the 上海公司 entry is not among them.
        assertTrue(driver.shows("春华苑") && driver.shows("南山花园"));
        assertFalse(driver.shows("上海公司"));
        // Typing into the dialog's box narrows the communities shown.
        driver.type("et_text", "春");
        assertFalse(driver.shows("秋实园"));
        driver.tap("春华苑");
        // The search box is cleared so every door of the newly chosen community can show.
        driver.type("et_search", "");
        // lisi holds cards for the two block doors of 春华苑, not for its main gate
        assertTrue(driver.shows("1号楼单元门") && driver.shows("2号楼单元门"));
        assertFalse(driver.shows("东大门") || driver.shows("西湖苑南门"));
        // a new dialog, with an empty box, lists every community again
        driver.tap("切换");
        // A new dialog starts with an empty box, so all communities come back.
        assertTrue(driver.shows("春华苑") && driver.shows("秋实园") && driver.shows("南山花园"));

        // doors without a name, or none at all, are left out
        YindaDoorAdapter adapter = new YindaDoorAdapter(driver.current(), null);
        adapter.setItems(Arrays.asList(new YindaOpenDoorBean(), null, new YindaOpenDoorBean()));
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void searchShowsTheSdkResult() {
        driver.start(YindaBlueToochDeviceListActiivty.class, new Intent());
        // The search button shows the toast for the result code JsBleClient is set to: 1000 gives
        // success and 1002 gives no permission.
        JsBleClient.setResultCode(1000);
        driver.tap("搜索");
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        JsBleClient.setResultCode(1002);
        driver.tap("搜索");
        assertEquals("抱歉，您无此门权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shakeOpensTheDoorThroughTheAccessSdk() throws Exception {
        // The door is placed in range before the screen starts, so the screen's scans find it.
        BleDoor door = new BleDoor("C8:FD:19:20:10:01", -60);
        DoorRadio.place(door);
        driver.start(YindaBlueToochDeviceListActiivty.class, new Intent());
        shake();
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, door.getCommands().size());
        // ByteBuffer.wrap(array, 1, 8) starts at index 1, so getLong reads bytes 1 to 8 in
        // big-endian order; that value must equal 688888888.
        assertEquals(688888888L, java.nio.ByteBuffer.wrap(door.getCommands().get(0), 1, 8).getLong());

        // A door that refuses still receives the packet (2 in all), but the failure toast is
        // shown.
        door.setOpens(false);
        shake();
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, door.getCommands().size());

        // the door list not reached: the next shake tries again
        door.setOpens(true);
        // With the server stopped, a shake reaches no door, and the count stays at 2 until the
        // next good shake makes it 3.
        StandInServer.stop();
        shake();
        assertEquals("网络连接失败,请检查网络", ShadowToast.getTextOfLatestToast());
        StandInServer.start();
        shake();
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, door.getCommands().size());

        // away from the screen a shake opens nothing; back on it, it does again
        driver.current().startActivity(new Intent(driver.current(), PlainScreenActivity.class));
        driver.settle();
        shake();
        assertEquals(3, door.getCommands().size());
        driver.back();
        shake();
        assertEquals(4, door.getCommands().size());
    }

    /** Shakes the phone and waits for the answer's message (the scan alone takes half a second). */
    private void shake() {
        int shown = ShadowToast.shownToastCount();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 25f}).build());
        for (int i = 0; i < 10 && ShadowToast.shownToastCount() == shown; i++) {
            driver.settle();
        }
    }
}
