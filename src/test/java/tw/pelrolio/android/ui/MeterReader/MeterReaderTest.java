/*
 * Tests meter reading. A house is picked through ReportHouseSelectActivity and its meter is shown
 * on MeterReaderRoomActivity; readings are entered on MeterInputActivity, which checks them in a
 * fixed order; public meters use MeterAreaActivity. MeterReaderRoomPresenter builds the label for
 * days since the last reading. setUp stores a login user and a UserInfo with community 101001.
 * chooseHouse taps building, unit, floor and house in that order. The last test runs the presenter
 * alone through a proxy of its view.
 */
package tw.pelrolio.android.ui.MeterReader;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.MeterReaderRoom.MeterReaderRoomBean;
import tw.pelrolio.android.bean.Report.RoomSignBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.MeterReader.presenter.impl.MeterReaderRoomPresenter;
import tw.pelrolio.android.ui.MeterReader.view.MeterReaderRoomView;
import tw.pelrolio.android.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeterReaderTest {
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

    private void chooseHouse(String floor, String sign) {
        // The test fails at this step if a screen other than the house picker is on top.
        assertTrue(driver.current() instanceof tw.pelrolio.android.ui.select.ReportHouseSelectActivity);
        driver.tap("1栋");
        driver.tap("1单元");
        driver.tap(floor);
        driver.tap(sign);
    }

    private String today() {
        // The same pattern the screen prints, so the reading date can be compared as text.
        return DateUtils.getCurrentDate("yyyy-MM-dd");
    }

    @Test
    public void houseMeterReadingBelowTheLastIsRefusedAndAValidOneSaved() {
        driver.start(MeterReaderRoomActivity.class, new Intent());
        chooseHouse("1层", "1-1-101");
        assertTrue(driver.current() instanceof MeterReaderRoomActivity);
        assertTrue(driver.shows("房屋编号：1-1-101"));
        assertTrue(driver.shows("客户名称：王建国"));
        assertTrue(driver.shows("名称：冷水表"));
        assertTrue(driver.shows("止数：120"));
        assertTrue(driver.shows("切换表"));

        driver.tap("抄表");
        assertTrue(driver.current() instanceof MeterInputActivity);
        assertTrue(driver.shows("上次止数: 100"));
        // The hint takes the current end reading, 120, as its minimum, not the earlier 100.
        assertEquals(">=120", ((TextView) driver.current().findViewById(R.id.et_this_end)).getHint().toString());
        driver.type("et_this_end", "119.5");
        driver.tap("提交");
        assertEquals("本次止数必须大于等于上次止数", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof MeterInputActivity);

        // 135 − 120 = 15 units, and a loss of 1 makes a total of 16.
        driver.type("et_this_end", "135");
        driver.type("et_loss", "1");
        driver.tap("提交");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof MeterReaderRoomActivity);
        assertTrue(driver.shows("起数：120"));
        assertTrue(driver.shows("止数：135"));
        assertTrue(driver.shows("用量：15"));
        assertTrue(driver.shows("合计用量：16"));
        assertTrue(driver.shows("金额：￥56"));
        assertTrue(driver.shows("抄表日期：" + today() + " (当天)"));
    }

    @Test
    public void meterTypeOwnerAndHouseCanBeSwitched() {
        driver.start(MeterReaderRoomActivity.class, new Intent());
        chooseHouse("2层", "1-1-201");
        assertTrue(driver.shows("名称：冷水表"));
        driver.tap("切换表");
        driver.tap("燃气表 (Q-3003-1)");
        assertTrue(driver.shows("类型：气"));
        driver.tap("切换类型");
        driver.tap("电表");
        // This house has no 电表, so a toast appears and the chosen type stays as it was.
        assertEquals("没有可操作的表", ShadowToast.getTextOfLatestToast());
        driver.tap("切换类型");
        driver.tap("水表");
        assertTrue(driver.shows("类型：水"));
        assertFalse(driver.shows("切换表"));

        driver.tap("更换房屋");
        chooseHouse("1层", "1-1-102");
        assertTrue(driver.shows("客户名称：李梅"));
        // The owner is frozen, and 历史客户 picks a former owner to record the reading for.
        assertTrue(driver.shows("是否冻结：是"));
        driver.tap("历史客户");
        driver.tap("蒋芳");
        assertTrue(driver.shows("客户名称：蒋芳"));
        // the reading is saved for the re-assigned owner, which the stand-in then shows
        driver.tap("抄表");
        driver.type("et_this_end", "70");
        driver.tap("提交");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.shows("客户名称：蒋芳"));
        assertTrue(driver.shows("用量：8.5"));
    }

    @Test
    public void publicMeterReadingIsSaved() {
        driver.start(MeterAreaActivity.class, new Intent());
        assertFalse(driver.shows("A座电梯电表 (GQ-E-02)  止数：318"));
        driver.tap("绿化用水表 (GQ-S-01)  止数：1260");
        assertTrue(driver.current() instanceof MeterInputActivity);
        assertEquals("公区抄表", ((TextView) driver.current().findViewById(R.id.tv_title)).getText().toString());
        driver.type("et_this_end", "1300");
        driver.tap("提交");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof MeterAreaActivity);
        // The list shows the saved end reading, 1300.
        assertTrue(driver.shows("绿化用水表 (GQ-S-01)  止数：1300"));
    }

    @Test
    public void readingChecksRunInOrder() {
        // The meter is built by hand so MeterInputActivity can open without the house picker. Its
        // last end reading is 52.
        MeterReaderRoomBean meter = new MeterReaderRoomBean();
        meter.setMeterID("4006");
        meter.setMeterName("电表");
        meter.setMeterType("2");
        meter.setStartDegree("40");
        meter.setEndDegree("52");
        meter.setExtraDosage("0");
        meter.setListDate("2026-11-30 14:00");
        driver.start(MeterInputActivity.class, new Intent().putExtra("RoomBean", meter).putExtra("custId", "2004"));
        driver.tap("提交");
        // The checks run in order: empty end, end below the last end, new-meter end below
        // new-meter start, then empty loss. Each step fixes the earlier failure and fails only the
        // next check.
        assertEquals("请输入本次止数", ShadowToast.getTextOfLatestToast());
        driver.type("et_this_end", "51");
        driver.type("et_new_start", "5");
        driver.type("et_new_end", "3");
        driver.type("et_loss", "");
        driver.tap("提交");
        // 51 is below the last end reading of 52.
        assertEquals("本次止数必须大于等于上次止数", ShadowToast.getTextOfLatestToast());
        driver.type("et_this_end", "52");
        driver.tap("提交");
        // The new meter's end of 3 is below its start of 5.
        assertEquals("新表止数必须大于等于新表起数", ShadowToast.getTextOfLatestToast());
        driver.type("et_new_end", "5");
        driver.tap("提交");
        // A new end equal to the new start passes, so the empty loss is now the first failure.
        assertEquals("请输入损耗", ShadowToast.getTextOfLatestToast());
        // a meter change: the old meter's last units, then the new meter's, both times the ratio 10
        driver.type("et_new_end", "9");
        driver.type("et_loss", "0");
        driver.tap("提交");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        driver.start(MeterReaderRoomActivity.class, new Intent());
        chooseHouse("2层", "1-1-202");
        // The old meter adds 52 − 52 = 0 units. The new one adds (9 − 5) × 10 = 40.
        assertTrue(driver.shows("止数：9"));
        assertTrue(driver.shows("旧表用量：0"));
        assertTrue(driver.shows("用量：40"));
    }

    @Test
    public void daysSinceTheReadingCountCalendarDays() {
        final List<String> shown = new ArrayList<>();
        // The proxy records each string passed to setTvMaterDataText and returns null for every
        // call, so the presenter runs without a screen.
        MeterReaderRoomView view = (MeterReaderRoomView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{MeterReaderRoomView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setTvMaterDataText")) {
                        shown.add((String) args[0]);
                    }
                    return null;
                });
        MeterReaderRoomPresenter presenter = new MeterReaderRoomPresenter(view);
        presenter.selectRoomSign(new RoomSignBean());
        LocalDate today = LocalDate.now();
        // monthEnd is the last day of the previous month, and days counts the calendar days from
        // it to today; on the 5th, days is 5.
        LocalDate monthEnd = today.withDayOfMonth(1).minusDays(1);
        long days = today.toEpochDay() - monthEnd.toEpochDay();
        for (LocalDate date : new LocalDate[]{today, monthEnd, today.minusDays(31)}) {
            MeterReaderRoomBean meter = new MeterReaderRoomBean();
            // Each date gets a fixed 09:00 time, and the expected labels count calendar days only.
            meter.setListDate(date + " 09:00");
            presenter.fillRoomInfo(meter);
        }
        assertEquals("抄表日期：" + today + " (当天)", shown.get(0));
        // The same rule is applied here: more than 30 days reads 大于30天, otherwise N天前. 31 days
        // back always reads 大于30天.
        assertEquals("抄表日期：" + monthEnd + " (" + (days > 30 ? "大于30天" : days + "天前") + ")", shown.get(1));
        assertEquals("抄表日期：" + today.minusDays(31) + " (大于30天)", shown.get(2));
    }
}
