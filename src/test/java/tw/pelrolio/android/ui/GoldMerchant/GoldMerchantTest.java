/*
 * Exercises the gold-merchant rating flow under Robolectric: the task list with its two tabs, a
 * task's merchant list with search, the per-merchant scoring form with photos and submit, and the
 * guide. The tall w360dp-h1600dp screen matters because rows, texts and press only read
 * RecyclerView children that have been laid out. setUp resets shared state and signs in zhangsan
 * with a matching UserInfo. Each test starts a screen, then reads or changes rows and the beans
 * behind them and polls with settle until the expected screen appears.
 */
package tw.pelrolio.android.ui.GoldMerchant;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.merchant.MerchantAdapter;
import tw.pelrolio.android.adapter.merchant.MerchantDetailAdapter;
import tw.pelrolio.android.bean.GoldMerchant.MerchantDetailBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.utils.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GoldMerchantTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setUserCode("zhangsan");
        UserManagerFactory.getInstance().saveUserInfo(info);
    }

    @Test
    public void taskListHasTwoTabsProgressAndOpensATasksMerchants() {
        driver.start(GoldMerchantActivity.class, new Intent());
        assertTrue(driver.shows("2026年12月金牌商家评比"));
        assertTrue(driver.shows("2026年11月金牌商家评比"));
        assertFalse(driver.shows("2026年12月西湖苑商家评比"));
        // T1001 is partly scored (step three open), T1002 fully scored (step three ticked)
        List<View> rows = rows();
        // step returns the right-hand drawable of a step label. Different drawables for steps one
        // and three mean step three is not ticked, and the same drawable means every step is
        // ticked.
        assertNotSame(step(rows.get(0), R.id.tv_step_one), step(rows.get(0), R.id.tv_step_three));
        assertSame(step(rows.get(1), R.id.tv_step_one), step(rows.get(1), R.id.tv_step_three));

        // The second tab shows only the task that is fully scored.
        tab(1);
        assertTrue(driver.shows("2026年11月金牌商家评比"));
        assertFalse(driver.shows("2026年12月金牌商家评比"));

        tab(0);
        driver.tap("2026年12月金牌商家评比");
        assertTrue(driver.current() instanceof MerchantActivity);
        assertTrue(driver.shows("鲜果时光水果店"));
    }

    @Test
    public void merchantsAreUnscoredFirstAndFilteredByRoomOrRegion() {
        openMerchants("T1001");
        List<String> names = texts(R.id.tv_merchant_name);
        assertEquals(3, names.size());
        assertFalse(names.contains("旧书屋"));
        // Unscored merchants are listed first: every 未打分 index below comes before the first 已打分.
        assertEquals("鲜果时光水果店", names.get(0));
        List<String> states = texts(R.id.tv_score_state);
        assertTrue(states.lastIndexOf("未打分") < states.indexOf("已打分"));

        driver.type("et_search", "B203");
        // Search matches the room B203 or the region 东区, and clearing the field restores all three
        // merchants.
        assertEquals(listOf("快洁干洗店"), texts(R.id.tv_merchant_name));
        driver.type("et_search", "东区");
        assertEquals(2, texts(R.id.tv_merchant_name).size());
        assertFalse(texts(R.id.tv_merchant_name).contains("快洁干洗店"));
        driver.type("et_search", "");
        assertEquals(3, texts(R.id.tv_merchant_name).size());

        // text typed before the list has come filters an empty list
        MerchantAdapter early = new MerchantAdapter(driver.current(), null);
        early.filter("B203");
        early.filter("");
        assertEquals(0, early.getItemCount());
    }

    @Test
    public void scoringStartsFromCategoryStepsByHalfWithinTotalAndPhotoKeepsScores() {
        openMerchants("T1001");
        driver.tap("鲜果时光水果店");
        // 加分项 from 0, 减分项 from its total
        assertEquals(listOf("0.0", "5.0", "0.0"), texts(R.id.tv_score));
        // Minus at 0 stays at 0, then two plus steps of 0.5 give 1.0. On row 1, plus at its total
        // of 5.0 is capped and minus gives 4.5.
        press(0, R.id.btn_minus);
        press(0, R.id.btn_plus);
        press(0, R.id.btn_plus);
        press(1, R.id.btn_plus);
        press(1, R.id.btn_minus);
        assertEquals(listOf("1.0", "4.5", "0.0"), texts(R.id.tv_score));

        addCameraPhoto();
        assertEquals(listOf("1.0", "4.5", "0.0"), texts(R.id.tv_score));
        // A single photo gives one entry in row 0's comma-separated files.
        assertEquals(1, details().get(0).getFiles().split(",").length);

        // The score is set straight on the bean to go beyond what the buttons allow and reach the
        // total check on submit.
        details().get(2).setScore(5.5);
        driver.tap("提交");
        assertEquals("所得分数不能大于总分数", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() instanceof MerchantDetailActivity);
    }

    @Test
    public void submitUploadsThePhotoThenScoresAndReopensReadOnly() {
        openMerchants("T1001");
        driver.tap("快洁干洗店");
        // Three plus steps give 1.5, and one minus on the 减分项 row brings its 5.0 down to 4.5.
        press(0, R.id.btn_plus);
        press(0, R.id.btn_plus);
        press(0, R.id.btn_plus);
        press(1, R.id.btn_minus);
        addCameraPhoto();
        Locale given = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a comma between whole and fraction
        try {
            driver.tap("提交");
            waitFor(MerchantActivity.class);
        } finally {
            // The default locale is restored even if the tap or the wait fails, so later tests
            // keep their own locale.
            Locale.setDefault(given);
        }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<String> names = texts(R.id.tv_merchant_name);
        assertEquals("已打分", texts(R.id.tv_score_state).get(names.indexOf("快洁干洗店")));

        driver.tap("快洁干洗店");
        // The scores still read with a dot after a submit made under the German locale.
        assertEquals(listOf("1.5", "4.5", "0.0"), texts(R.id.tv_score));
        // The local photo has been replaced by its uploaded URL, and 添加图片 is gone because the form
        // reopens read-only.
        assertTrue(details().get(0).getFiles().matches("http://127\\.0\\.0\\.1:8765/files/[^,]+\\.jpg"));
        assertFalse(driver.shows("添加图片"));
    }

    @Test
    public void aRowWithAnUploadedAndANewLocalPhotoUploadsTheLocalOne() throws Exception {
        String local = FileUtils.class.getResource("/standin/merchant.json").getPath();
        openMerchants("T2001");
        driver.tap("湖畔咖啡");
        // One entry is already an uploaded URL and the other is a local file from the test
        // resources. Only the local file should be uploaded, and the URL stays first and
        // unchanged.
        details().get(0).setFiles("http://127.0.0.1:8765/files/old.jpg," + local);
        driver.tap("提交");
        waitFor(MerchantActivity.class);

        driver.tap("湖畔咖啡");
        String[] files = details().get(0).getFiles().split(",");
        assertEquals(2, files.length);
        assertEquals("http://127.0.0.1:8765/files/old.jpg", files[0]);
        assertTrue(files[1].matches("http://127\\.0\\.0\\.1:8765/files/[^,]+merchant\\.json"));
    }

    @Test
    public void pastEndTimeShowsNoSubmit() {
        openMerchants("T1002");
        driver.tap("邻里便利店");
        // This task's scoring period has ended, so the form shows the period but no 提交.
        assertTrue(driver.shows("2026-11-01 08:00:00 至 2026-11-30 18:00:00"));
        assertFalse(driver.shows("提交"));
    }

    @Test
    public void guideShowsTheStandardAndItsSamplePictures() {
        openMerchants("T1001");
        driver.tap("鲜果时光水果店");
        driver.tap("指引");
        assertTrue(driver.current() instanceof MerchantGuideActivity);
        assertTrue(driver.shows("店容店貌"));
        assertTrue(driver.shows("现场查看门头、橱窗和店内"));
        assertEquals(2, ((RecyclerView) driver.current().findViewById(R.id.rv_image)).getAdapter().getItemCount());
    }

    /** A tab's own view takes the touch, not its text. */
    private void tab(int position) {
        ((TabLayout) driver.current().findViewById(R.id.tab_layout)).getTabAt(position).select();
        // settle lets the tab switch apply before the list is read.
        driver.settle();
    }

    private void openMerchants(String taskId) {
        driver.start(MerchantActivity.class, new Intent().putExtra(MerchantActivity.mTaskId, taskId));
    }

    /** 添加图片 on the first row → 拍照 → the camera stand-in → 完成 in the editor. */
    private void addCameraPhoto() {
        driver.tap("添加图片");
        driver.tap("拍照");
        driver.tap("完成");
        assertTrue(driver.current() instanceof MerchantDetailActivity);
    }

    private void waitFor(Class<?> screen) {
        // Allows up to twenty settle rounds, then fails if the screen never appeared.
        for (int i = 0; i < 20 && !screen.isInstance(driver.current()); i++) {
            driver.settle();
        }
        assertTrue(screen.isInstance(driver.current()));
    }

    private List<View> rows() {
        RecyclerView list = driver.current().findViewById(R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<String> texts(int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows()) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private void press(int row, int id) {
        // Clicks the button by view id within one row, because every row has the same plus and
        // minus buttons.
        rows().get(row).findViewById(id).performClick();
        driver.settle();
    }

    private List<MerchantDetailBean> details() {
        RecyclerView list = driver.current().findViewById(R.id.recycler_view);
        // Returns the beans behind the form, so tests can read or change values the rows do not
        // show.
        return ((MerchantDetailAdapter) list.getAdapter()).getDetails();
    }

    private static Object step(View row, int id) {
        // Index 2 of the compound drawables is the one on the right-hand side of the text.
        return ((TextView) row.findViewById(id)).getCompoundDrawables()[2];
    }

    private static List<String> listOf(String... texts) {
        // Builds a plain list so assertEquals compares it by content with the lists that texts
        // returns.
        List<String> list = new ArrayList<>();
        for (String text : texts) {
            list.add(text);
        }
        return list;
    }
}
