/*
 * Checks under Robolectric that the Bluetooth door screen lists only the signed-in user's keys by
 * lock name, and that the key adapter drops entries that have no lock name. setUp resets shared
 * state through Driver.fresh and stores a UserInfo whose user code decides which keys the screen
 * receives. The test then starts the activity and reads the text it shows.
 */
package tw.pelrolio.android.ui.BlueToochDeviceList;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.host.Driver;
import tw.pelrolio.android.adapter.door.CustomKeyAdapter;
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BlueToochDeviceListTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        UserInfo info = new UserInfo();
        info.setUserCode("zhangsan");
        UserManagerFactory.getInstance().saveUserInfo(info);
    }

    @Test
    public void listsTheUsersKeys() {
        driver.start(BlueToochDeviceListActivity.class, new Intent());
        assertTrue(driver.shows("蓝牙开门"));
        assertTrue(driver.shows("1号楼单元门") && driver.shows("东大门"));
        assertFalse(driver.shows("西湖苑北门"));

        // keys without a lock name, or none at all, are left out
        CustomKeyAdapter adapter = new CustomKeyAdapter(driver.current(), null);
        // The list has three entries: two blank beans and a null. A count of 0 shows that the
        // blank beans are dropped as well as the null.
        adapter.setItems(Arrays.asList(new ZdylOpenDoorKeyBean(), null, new ZdylOpenDoorKeyBean()));
        assertEquals(0, adapter.getItemCount());
    }
}
