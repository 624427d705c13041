/*
 * Drives the declaration and check-point screens under Robolectric. A resident's declaration is
 * saved and turned into a pass card with a QR code, and a guard scans a card, registers an entry
 * and reads its release history. setUp clears shared state and stores a logged-in user and a
 * UserInfo. The helpers start a screen, tap labels, type into fields by view id name and poll with
 * waitFor, because replies arrive after the tap. Toast text is read through ShadowToast to check
 * which validation message each save or submit produced.
 */
package tw.pelrolio.android.ui.Declare;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeclareTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        // The user name 张三 stored below is the one the release history later shows as the
        // releasing person.
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setCommID(101001);
        info.setUserName("张三");
        UserManagerFactory.getInstance().saveUserInfo(info);
    }

    private void declare() {
        driver.start(UserDeclareActivity.class, new Intent());
        // Waits until the transport choice 步行 appears, so the form has finished loading before a
        // test taps it.
        waitFor(() -> driver.shows("步行"));
    }

    private void check() {
        driver.start(UserCheckActivity.class, new Intent());
    }

    /** Lets the app work until the condition holds (a request may outlast one settle on a busy machine). */
    private void waitFor(BooleanSupplier done) {
        // Runs at most ten settle rounds and stops as soon as the condition holds. It does not
        // fail by itself, so callers assert afterwards when the outcome matters.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            driver.settle();
        }
    }

    private void pickHouse(String row, String floor, String house) {
        driver.tap(row);
        // The building list arrives by request, so the picker is polled for 1栋 before the test
        // taps through building, unit, floor and house.
        waitFor(() -> driver.shows("1栋"));
        driver.tap("1栋");
        driver.tap("1单元");
        driver.tap(floor);
        driver.tap(house);
    }

    private void save(String message) {
        driver.tap("保存");
        // Only the latest toast is compared, so each save must raise a new message for the
        // assertion to mean anything.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Saves and waits for the pass card, which comes after two requests. */
    private void saved() {
        driver.tap("保存");
        // Waits for the screen switch and also for a non-empty card id, because the card id is
        // filled only after the second request comes back.
        waitFor(() -> driver.current() instanceof UserQrCodeActivity
                && ((TextView) driver.current().findViewById(R.id.tv_card_id)).length() > 0);
        assertTrue(driver.current() instanceof UserQrCodeActivity);
    }

    @Test
    public void declaringTheOwnerOfAHouseIssuesAPassCardWithItsQrCode() {
        declare();
        pickHouse("房屋编号", "1层", "1-1-101");
        assertTrue(driver.shows("1栋1单元101室"));
        assertTrue(driver.shows("310101198001011001"));
        driver.type("et_address", "上海市黄浦区");
        driver.tap("否");
        driver.tap("无症状");
        driver.tap("步行");
        saved();
        ImageView qr = driver.current().findViewById(R.id.iv_qr_code);
        // The cast expects the QR view to hold a BitmapDrawable; a non-null bitmap means a code
        // was drawn.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(driver.shows("王建国"));
        assertTrue(driver.shows("业主【长期通行证】"));
        assertTrue(driver.shows("1-1-101"));
    }

    @Test
    public void saveChecksHouseFieldsTypeAndEveryQuestionInOrder() {
        declare();
        // Saving with nothing entered reports the house first, so the house is checked before any
        // other field.
        save("请选择房屋编号");
        pickHouse("房屋编号", "2层", "1-1-202");
        // Picking a house fills the owner name; clearing it afterwards shows that the name is
        // checked on its own.
        driver.type("et_user_name", "");
        save("请输入业主姓名");
        driver.type("et_user_name", "孙丽");

        // A type other than exactly 业主 clears the declared person; no type at all is refused.
        driver.tap("人员类型");
        driver.tap("确定");
        save("请输入申报人员姓名");
        driver.type("et_call_in_user", "刘洋");
        save("请选择人员类型");
        driver.tap("人员类型");
        driver.tap("访客");
        driver.tap("确定");
        assertTrue(driver.shows("访客"));
        // Picking 访客 clears the declared person again, so the name has to be typed a second time.
        save("请输入申报人员姓名");
        driver.type("et_call_in_user", "刘洋");

        // Once the person is complete, the address is checked next, then the transport, then the
        // two yes/no questions one by one.
        save("请输入地址");
        driver.type("et_address", "上海市黄浦区");
        save("请对问题进行选择");
        // Tapping 自驾 and then 公共交通 leaves a single transport answer, after which only the
        // remaining questions are reported.
        driver.tap("自驾");
        driver.tap("公共交通");
        save("近14天是否到访中高风险地区还未选择");
        driver.tap("否");
        save("当前是否有发热、咳嗽等症状还未选择");
        driver.tap("无症状");
        saved();
        assertTrue(driver.shows("刘洋"));
        assertTrue(driver.shows("访客【临时通行证】"));
    }

    /** Scans the code and waits for the text the card shows. */
    private void scan(String code, String shows) {
        driver.tap("扫码放行");
        // The scan result is typed into et_scan_code instead of coming from a camera.
        driver.type("et_scan_code", code);
        driver.tap("确定");
        waitFor(() -> driver.shows(shows));
    }

    private void submitIn(String message) {
        driver.tap("进入");
        // Polls until the latest toast equals the expected text, then asserts it. A null message
        // therefore expects that no toast was shown.
        waitFor(() -> Objects.equals(message, ShadowToast.getTextOfLatestToast()));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private RecyclerView history() {
        return driver.current().findViewById(R.id.recycler_view);
    }

    @Test
    public void aScannedCardGoesInWithAPickedPurposeAndShowsInItsHistory() {
        check();
        scan("PC1001", "王建国");
        assertTrue(driver.shows("王建国"));
        assertTrue(driver.shows("TX1001【长期通行证】"));
        assertTrue(driver.shows("1-1-101"));
        // PC1001 has a house and shows no temperature row, while PC1002 in the next test asks for
        // one.
        assertFalse(driver.shows("体温"));

        driver.tap("出入目的");
        assertTrue(driver.current() instanceof SelectGoalActivity);
        // The purpose list loads after the screen opens, so the test waits for 回家 before tapping
        // 外出 and 上班.
        waitFor(() -> driver.shows("回家"));
        driver.tap("外出");
        driver.tap("上班");
        assertTrue(driver.shows("上班"));
        submitIn("王建国进入登记成功");

        driver.tap("放行记录");
        waitFor(() -> driver.shows("放行人：张三  出入目的：上班"));
        TextView time = history().getChildAt(0).findViewById(R.id.tv_release_time);
        // Only the yyyy-MM-dd prefix is compared, with the China locale, so the check does not
        // depend on the exact time of the entry.
        assertTrue(time.getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));
        assertTrue(driver.shows("放行人：张三  出入目的：上班"));
    }

    @Test
    public void registerChecksTemperatureAndPurposeAndPicksAHouseForACardWithout() {
        check();
        // Submitting before any card has been scanned shows no toast at all.
        submitIn(null);
        scan("PC1002", "刘洋");
        submitIn("请输入体温");
        // "." is not a number and is reported like an empty field. 100 is refused as over the
        // limit, and 36.5 passes on to the purpose check.
        driver.type("et_name", ".");
        submitIn("请输入体温");
        driver.type("et_name", "100");
        submitIn("请输入正常体温，不超过100");
        driver.type("et_name", "36.5");
        submitIn("请输入出入目的");

        scan("PC1003", "陈小北");
        // PC1003 has no house, so its 选择房屋 row opens the same house picker that the declaration
        // uses.
        pickHouse("选择房屋", "1层", "1-1-102");
        assertTrue(driver.shows("1-1-102"));
    }

    @Test
    public void aWarningShowsFirstAndItsCardCannotPass() {
        check();
        scan("PC1004", "该通行证已于2020-01-01过期");
        assertTrue(driver.shows("该通行证已于2020-01-01过期"));
        driver.tap("确定");
        assertTrue(driver.shows("马丽"));
        // After the warning is dismissed the card is still shown, but the submit button stays
        // disabled.
        assertFalse(driver.current().findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void comingBackAfterALoadMoreShowsEachRecordOnce() {
        check();
        scan("PC1001", "王建国");
        driver.tap("放行记录");
        // The first page holds ten records, and one load-more brings the total to twelve.
        waitFor(() -> history().getAdapter().getItemCount() == 10);
        ((MaterialRefreshLayout) driver.current().findViewById(R.id.refresh_layout)).autoRefreshLoadMore();
        waitFor(() -> history().getAdapter().getItemCount() == 12);
        driver.tap("扫码放行");
        driver.back();
        // Returning from the scanner reloads the list. waitFor gives a reload the chance to change
        // the count, and the assertion requires exactly twelve, so no page is duplicated or
        // dropped.
        waitFor(() -> history().getAdapter().getItemCount() != 12);
        assertEquals(12, history().getAdapter().getItemCount());
    }

    @Test
    public void aNewScanAfterALoadMoreShowsOnlyTheNewCardsRecords() {
        check();
        scan("PC1001", "王建国");
        driver.tap("放行记录");
        waitFor(() -> history().getAdapter().getItemCount() == 10);
        assertEquals(10, history().getAdapter().getItemCount());
        ((MaterialRefreshLayout) driver.current().findViewById(R.id.refresh_layout)).autoRefreshLoadMore();
        waitFor(() -> history().getAdapter().getItemCount() > 10);
        assertTrue(history().getAdapter().getItemCount() > 10);

        // Coming back from the scanner also re-reads the old card's page (fragment onResume), whose
        // reply may come last; showing the tab reads the shown card again once all have come.
        scan("PC1002", "刘洋");
        driver.tap("放行记录");
        // PC1002 has no records, so the list must end empty and show 暂无记录 instead of keeping
        // PC1001's rows.
        waitFor(() -> history().getAdapter().getItemCount() == 0);
        assertEquals(0, history().getAdapter().getItemCount());
        assertTrue(driver.shows("暂无记录"));
    }
}
