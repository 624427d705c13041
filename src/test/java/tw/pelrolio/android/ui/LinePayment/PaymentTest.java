/*
 * Drives PaymentActivity and QrCodeActivity through a Driver against a local server whose PayApi
 * can mark an order paid. Before each test, setUp resets all state and saves a login user. The
 * payment helper builds the launch Intent from comma-separated fee ids and a customer id. waitFor
 * keeps the app running until a condition holds or a deadline passes, so polling on the QR screen
 * can show its result. Settled fees stay settled, so each test takes its own fee ids.
 */
package tw.pelrolio.android.ui.LinePayment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.PayApi;
import standin.StandInServer;
import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Fee ids of the stand-in's arrears.json: each test pays its own fees, as paid fees stay settled. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        // The reset comes first and the user is saved after it, so every test starts with exactly
        // this login.
        Driver.fresh();
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
    }

    /**
     * These extra keys are the ones PaymentActivity reads. costTitle and mRoomID stay empty, and
     * feesIds is a comma-separated list such as "5006,5007".
     */
    private static Intent payment(String feesIds, String custId) {
        return new Intent().putExtra("costTitle", "").putExtra("mFeesID", feesIds)
                .putExtra("mRoomID", "").putExtra("mCustID", custId);
    }

    /** Lets the app run (the QR screen asks every 5 s) until the condition holds or the time is up. */
    private boolean waitFor(BooleanSupplier condition, long seconds) {
        // The deadline is in wall-clock milliseconds: 8 seconds gives now + 8000.
        long end = System.currentTimeMillis() + seconds * 1000;
        // The condition is checked before each settle, so a condition that already holds returns
        // at once without driving the app.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            driver.settle();
        }
        // The condition is checked again after the loop, so the result is the final state
        // whichever way the loop ended.
        return condition.getAsBoolean();
    }

    @Test
    public void feeSummaryShowsTheSumPeriodAndNames() {
        driver.start(PaymentActivity.class, payment("5006,5007", "2003"));
        assertTrue(driver.shows("春华苑"));
        // Both fees are shown as one total.
        assertTrue(driver.shows("178.47"));
        assertTrue(driver.shows("费用期间：2026-09-01 00:00:00至2026-10-31 23:59:59"));
        assertTrue(driver.shows("( 费用项目：物业费,水费 )"));
    }

    @Test
    public void refusedFeesShowTheServersMessageAndNoFeesCloseTheScreen() {
        driver.start(PaymentActivity.class, payment("5004", "2001"));
        assertEquals("费用不属于该客户: 5004", ShadowToast.getTextOfLatestToast());

        // A second Driver runs its own screen. An empty fee list is refused with a toast.
        Driver other = new Driver().start(PaymentActivity.class, payment("", "2001"));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // That screen closes after the toast. The condition settles other itself because waitFor
        // only settles driver.
        assertTrue(waitFor(() -> {
            other.settle();
            return other.current() == null;
        }, 5));
    }

    @Test
    public void payShowsTheQrCodeOfAnUnpaidOrderAndWaitsUntilItIsPaid() throws Exception {
        driver.start(PaymentActivity.class, payment("5013", "2006"));
        driver.tap("微信");
        driver.tap("支付");
        // Picking 微信 and then 支付 puts QrCodeActivity on top. The cast fails the test if another
        // screen is there.
        QrCodeActivity qr = (QrCodeActivity) driver.current();
        assertTrue(driver.shows("微信支付:131.67元"));
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
        // The order number comes from the QR screen's intent, so exactly this order can be marked
        // paid later.
        String orderNo = qr.getIntent().getStringExtra(QrCodeActivity.MerOrderNo);

        // A round of asking (5 s) finds the order unpaid: the screen keeps waiting and asks again.
        assertFalse(waitFor(() -> driver.shows("确定"), 8));
        assertSame(qr, driver.current());
        // The next round meets no server (a dropped network): the screen still asks again.
        StandInServer.stop();
        assertFalse(waitFor(() -> driver.shows("确定"), 4));
        StandInServer.start();

        PayApi.markPaid(orderNo);
        // 20 seconds spans several 5-second polling rounds after the order is marked paid.
        assertTrue(waitFor(() -> driver.shows("确定"), 20));
        assertTrue(driver.shows("订单" + orderNo + "已支付成功，金额131.67元"));
        driver.tap("确定");
        // Confirming closes the QR screen and leaves no activity.
        assertNull(driver.current());
    }

    @Test
    public void usersWith1301PayThroughTheZtChannelByAlipayFirst() {
        // This replaces the user saved in setUp.
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zt1301", "123456", "", "1000"));
        driver.start(PaymentActivity.class, payment("5019", "2009"));
        driver.tap("支付");
        // No option is tapped, so the 支付宝 option is the one already chosen for this user.
        assertTrue(driver.shows("支付宝支付：121.67元"));
        // A ZT prefix on the order number shows which channel made the order.
        assertTrue(driver.current().getIntent().getStringExtra(QrCodeActivity.MerOrderNo).startsWith("ZT"));
    }

    @Test
    public void smsShowsTheReminderWithTheLinkOfAnOrderForAllTheFees() {
        driver.start(PaymentActivity.class, payment("5011,5012", "2005"));
        driver.tap("短信");
        // Group 1 captures the order id at the end of the link. The \d{4}-\d{2} part accepts any
        // year and month.
        Matcher reminder = Pattern.compile("尊敬的客户：截止到\\d{4}-\\d{2}月您的缴费订单已生成，请点击http://notice.example/pay/(\\w+)"
                + "完成缴费，如已缴费请忽略此短信，祝您生活愉快！").matcher(driver.screen());
        assertTrue(reminder.find());
        driver.tap("复制到微信");
        // The test device has no 微信 app installed, so copying shows this toast.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // The reminder's order is for both fees: once paid, the last one is settled too.
        PayApi.markPaid(reminder.group(1));
        // A fresh Driver opens the screen for the remaining fee alone, and the server refuses it
        // as already paid.
        new Driver().start(PaymentActivity.class, payment("5012", "2005"));
        assertEquals("费用已缴清: 5012", ShadowToast.getTextOfLatestToast());
    }
}
