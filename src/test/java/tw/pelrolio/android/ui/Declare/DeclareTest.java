package tw.pelrolio.android.ui.Declare;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeclareTest {
    private final Driver driver = new Driver();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", "1000"));
        UserInfo info = new UserInfo();
        info.setCommID(101001);
        info.setUserName("张三");
        UserManagerFactory.getInstance().saveUserInfo(info);
        driver.start(UserDeclareActivity.class, new Intent());
        waitFor(() -> driver.shows("步行"));
    }

    /** Lets the app work until the condition holds (a request may outlast one settle on a busy machine). */
    private void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            driver.settle();
        }
    }

    private void pickHouse(String floor, String house) {
        driver.tap("房屋编号");
        waitFor(() -> driver.shows("1栋"));
        driver.tap("1栋");
        driver.tap("1单元");
        driver.tap(floor);
        driver.tap(house);
    }

    private void save(String message) {
        driver.tap("保存");
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Saves and waits for the pass card, which comes after two requests. */
    private void saved() {
        driver.tap("保存");
        waitFor(() -> driver.current() instanceof UserQrCodeActivity
                && ((TextView) driver.current().findViewById(R.id.tv_card_id)).length() > 0);
        assertTrue(driver.current() instanceof UserQrCodeActivity);
    }

    @Test
    public void declaringTheOwnerOfAHouseIssuesAPassCardWithItsQrCode() {
        pickHouse("1层", "1-1-101");
        assertTrue(driver.shows("1栋1单元101室"));
        assertTrue(driver.shows("310101198001011001"));
        driver.type("et_address", "上海市黄浦区");
        driver.tap("否");
        driver.tap("无症状");
        driver.tap("步行");
        saved();
        ImageView qr = driver.current().findViewById(R.id.iv_qr_code);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(driver.shows("王建国"));
        assertTrue(driver.shows("业主【长期通行证】"));
        assertTrue(driver.shows("1-1-101"));
    }

    @Test
    public void saveChecksHouseFieldsTypeAndEveryQuestionInOrder() {
        save("请选择房屋编号");
        pickHouse("2层", "1-1-202");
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
        save("请输入申报人员姓名");
        driver.type("et_call_in_user", "刘洋");

        save("请输入地址");
        driver.type("et_address", "上海市黄浦区");
        save("请对问题进行选择");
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
}
