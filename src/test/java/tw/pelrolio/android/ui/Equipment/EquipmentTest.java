/*
 * Tests the equipment patrol and maintenance screens under Robolectric and, separately, the
 * decision rules of PollingPresenterImpl. The screen tests fill the shared EquipmentModel either
 * with tasks built in the test or through download, then start EquipmentMaintenanceActivity and
 * scan, tap and type as a user would. The presenter tests give it a java.lang.reflect.Proxy view
 * that records every call into calls as the method name plus its first argument and answers true
 * for boolean methods, so a test reads the last entry to see what the presenter decided. setUp
 * resets shared state and signs in with corp id 1000, which the last test switches to 12470.
 */
package tw.pelrolio.android.ui.Equipment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.host.Driver;
import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.equipment.EquipmentAdapter;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.model.EquipmentModel;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Equipment.presenter.impl.PollingPresenterImpl;
import tw.pelrolio.android.ui.Equipment.view.EquipmentDetailView;
import tw.pelrolio.android.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    private final Driver driver = new Driver();
    /**
     * The same repository the activities read, so tasks saved through it are exactly what the
     * screens list.
     */
    private final EquipmentModel model = RepositoryFactory.getInstance();
    /**
     * Filled by the proxy view in call order. Tests clear it between stages so that only the later
     * calls count.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Driver.fresh();
        signIn("1000");
    }

    private static void signIn(String corpId) {
        // Only the corp id changes between sign-ins; the submit test shows that the photo and
        // remark rules depend on it.
        UserManagerFactory.getInstance().saveLoginUser(new LoginUser("zhangsan", "123456", "", corpId));
    }

    /** The tasks of both kinds the stand-in gives zhangsan in 春华苑, stored as the download stores them. */
    private void download() {
        List<BaseResponse<List<EquipmentPatrol>>> patrols = new ArrayList<>();
        // The reply is collected into a list inside subscribe, and get(0) below relies on it
        // having been added by the time subscribe returns.
        ApiService.<List<EquipmentPatrol>>typed(new TypeToken<List<EquipmentPatrol>>() {
        }.getType(), "getEquipmentPatrolList", "CommID", "101001", "UserCode", "zhangsan").subscribe(patrols::add);
        // Saved through the model the same way the download saves them, so the screens read the
        // same rows a download leaves.
        model.saveEquipmentPatrolList(patrols.get(0).getData());
        List<BaseResponse<List<EquipmentMaintenance>>> maintenances = new ArrayList<>();
        ApiService.<List<EquipmentMaintenance>>typed(new TypeToken<List<EquipmentMaintenance>>() {
        }.getType(), "getEquipmentMaintenanceList", "CommID", "101001", "UserCode", "zhangsan").subscribe(maintenances::add);
        model.saveEquipmentMaintenanceList(maintenances.get(0).getData());
    }

    private void scan(String code) {
        driver.tap("扫码");
        driver.type("et_scan_code", code);
        driver.tap("确定");
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void taskListShowsTheKindsTasksWithCountsAndAScannedRoomOpensItsTask() {
        // Begin times are today, five days ahead and twenty days ahead. That gives the counts 今日
        // 1, 7日内 2, 30日内 3 and 全部 3.
        EquipmentMaintenance today = task(new EquipmentMaintenance(), "T1", "今日维保", 0);
        EquipmentMaintenance week = task(new EquipmentMaintenance(), "T2", "下周维保", 5);
        EquipmentMaintenance later = task(new EquipmentMaintenance(), "T3", "下月维保", 20);
        model.saveEquipmentMaintenanceList(Arrays.asList(today, week, later));
        // A patrol task is stored alongside them and must not appear on the maintenance screen
        // opened with isPatrol false.
        model.saveEquipmentPatrolList(Arrays.asList((EquipmentPatrol) task(new EquipmentPatrol(), "P1", "巡检任务", 0)));

        driver.start(EquipmentMaintenanceActivity.class, new Intent().putExtra("isPatrol", false));
        assertTrue(driver.shows("设备维保"));
        assertTrue(driver.shows("全部(3)") && driver.shows("今日(1)") && driver.shows("7日内(2)") && driver.shows("30日内(3)"));
        assertFalse(driver.shows("巡检任务"));
        driver.tap("7日内(2)");
        assertTrue(driver.shows("下周维保"));
        assertFalse(driver.shows("下月维保"));
        driver.tap("全部(3)");

        // The scanned code equals T3's space id (ROOM- plus its task id). It opens that task and
        // marks only that task as scanned.
        scan("ROOM-T3");
        assertTrue(driver.current() instanceof MaintenanceActivity);
        assertTrue(driver.shows("下月维保"));
        assertTrue(model.getMaintenance("T3").isScan());
        assertFalse(model.getMaintenance("T1").isScan());
        driver.back();
        // Back on the list, the task that was scanned is now shown as 已扫码.
        assertTrue(driver.shows("已扫码"));
    }

    private static EquipmentMaintenance task(EquipmentMaintenance task, String id, String name, int daysAhead) {
        task.setTaskId(id);
        task.setTaskName(name);
        task.setSpaceId("ROOM-" + id);
        // 86400000 ms is one day. The long literal keeps the product out of int range problems: 25
        // days would be 2160000000, which is more than an int can hold.
        task.setBeginTime(DateUtils.format(System.currentTimeMillis() + daysAhead * 86400000L, "yyyy-MM-dd HH:mm:ss"));
        return task;
    }

    @Test
    public void taskDetailSortsByEquipmentNumberAndRefusesUnscannedOrFinishedTasks() {
        download();
        driver.start(EquipmentMaintenanceActivity.class, new Intent().putExtra("isPatrol", true));
        // The task of another community is not part of zhangsan's download.
        assertFalse(driver.shows("秋实园消防泵巡检"));
        driver.tap("水泵房巡检");
        // textual order of the numbers: SB-10 before SB-9
        View list = driver.current().findViewById(R.id.recycler_view);
        assertEquals("10号水泵", ((android.widget.TextView) ((android.view.ViewGroup) list).getChildAt(0)
                .findViewById(R.id.tv_equipment_name)).getText().toString());
        assertTrue(driver.shows("是"));
        driver.tap("9号水泵");
        // The task has not been scanned, so tapping its equipment is refused with a toast and the
        // list screen stays open.
        assertEquals("请先扫描机房二维码,再进行操作", toast());
        assertTrue(driver.current() instanceof MaintenanceActivity);

        // getMaintenance also returns patrol task XJ002, and the cast below works because that
        // object is an EquipmentPatrol. Saving it back as scanned and registered makes the next
        // tap hit the finished-task refusal.
        EquipmentMaintenance task = model.getMaintenance("XJ002");
        task.setScan(true);
        task.setTaskRegisterState(true);
        model.saveEquipmentPatrolList(Arrays.asList((EquipmentPatrol) task));
        driver.tap("9号水泵");
        assertEquals("任务已完成,无法操作", toast());

        // an equipment without a number is listed with the others
        EquipmentBean numbered = model.getLines("XJ002").get(0);
        // Only the item count is checked. It shows that a bean with no equipment number is kept
        // rather than filtered out.
        EquipmentAdapter adapter = new EquipmentAdapter(driver.current(), null);
        adapter.setEquipments(Arrays.asList(numbered, new EquipmentBean()));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void patrolCheckOutOfRangeNeedsAPhotoAndARemarkThenItsResultIsSavedAndLocked() {
        download();
        driver.start(EquipmentMaintenanceActivity.class, new Intent().putExtra("isPatrol", true));
        // The room is scanned first; without a scan the tap on the equipment would be refused, as
        // the previous test shows.
        scan("SP-101");
        driver.tap("1号变压器");
        assertTrue(driver.current() instanceof EquipmentDetailActivity);
        assertTrue(driver.shows("设备编号:BYQ-01"));
        // With the reference 4|85, the value 90 is above 85. The line turns abnormal and rb_false
        // ends up checked even though 合格 was tapped first.
        assertTrue(driver.shows("油温 (参考值：4|85℃)"));
        driver.tap("合格");
        driver.type("et_line_value", "90");
        assertTrue(((RadioButton) driver.current().findViewById(R.id.rb_false)).isChecked());
        driver.tap("提交");
        // The photo requirement is checked before the repair remark.
        assertEquals("有工艺线路异常(需要报修),要求至少拍一张照片", toast());

        driver.tap("拍照");
        driver.tap("完成");
        assertTrue(driver.shows("图片文件"));
        driver.tap("提交");
        assertEquals("有工艺线路异常(需要报修),请先报修", toast());
        driver.type("et_remark", "油温过高,已报修");
        driver.type("et_note", "风扇不转");
        driver.tap("提交");
        assertTrue(driver.current() instanceof MaintenanceActivity);
        assertTrue(driver.shows("不正常"));
        EquipmentBean saved = model.getLines("XJ001").get(0);
        assertEquals("风扇不转", saved.getPollingNote());
        assertEquals("油温过高,已报修", saved.getRemark());
        // The save leaves exactly one patrol waiting for upload.
        assertTrue(model.getUnuploadedPatrols().size() == 1);

        driver.tap("1号变压器");
        assertEquals("任务已完成,无法操作", toast());
        // opened straight (as from a scanned equipment), the saved check is locked
        driver.start(EquipmentDetailActivity.class, new Intent().putExtra("EquipmentBean", saved).putExtra("Type", 2));
        assertFalse(driver.shows("提交"));
        assertFalse(driver.current().findViewById(R.id.et_note).isEnabled());
        assertTrue(((RadioButton) driver.current().findViewById(R.id.rb_false)).isChecked());
    }

    @Test
    public void eachPhotoIsAFileOfItsOwn() {
        download();
        driver.start(EquipmentMaintenanceActivity.class, new Intent().putExtra("isPatrol", true));
        scan("SP-101");
        driver.tap("1号变压器");
        driver.tap("拍照");
        driver.tap("完成");
        driver.tap("拍照");
        driver.tap("完成");
        ViewGroup pictures = driver.current().findViewById(R.id.ll_pictures);
        // Two photos give two rows with different paths. The long tap then removes the second row
        // and leaves the first row's file on disk.
        assertEquals(2, pictures.getChildCount());
        String first = ((TextView) pictures.getChildAt(0)).getText().toString();
        String second = ((TextView) pictures.getChildAt(1)).getText().toString();
        assertNotEquals(first, second);
        driver.longTap(second);
        assertEquals(1, pictures.getChildCount());
        assertEquals(first, ((TextView) pictures.getChildAt(0)).getText().toString());
        assertTrue(new File(first).exists());
    }

    // ---- the presenter's rules, with a view that records what it is told ----

    private EquipmentDetailView view() {
        return (EquipmentDetailView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{EquipmentDetailView.class},
                (proxy, method, args) -> {
                    // Records entries such as showMsg:请选择巡检结果, or just saveOk for a call without
                    // arguments.
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    // Boolean methods answer true and all other methods get null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }

    /**
     * checkType is fixed at 2. required sets InputTypeIsControl, and isControl 1 on the
     * temperature line is what makes its abnormal value call for the repair remark in the submit
     * test.
     */
    private static EquipmentLineBean line(String id, int inputType, String reference, int required, int isControl) {
        EquipmentLineBean line = new EquipmentLineBean();
        line.setTaskLineId(id);
        line.setInputType(inputType);
        line.setCheckType(2);
        line.setReferenceValue(reference);
        line.setInputTypeIsControl(required);
        line.setIsControl(isControl);
        return line;
    }

    private PollingPresenterImpl presenter(EquipmentLineBean... lines) {
        EquipmentBean equipment = new EquipmentBean();
        equipment.setTaskId("XJ001");
        equipment.setEquiId("E101");
        equipment.setEquipmentLines(new ArrayList<>(Arrays.asList(lines)));
        PollingPresenterImpl presenter = new PollingPresenterImpl(view());
        // The presenter takes the equipment from the EquipmentBean extra, and Type 2 opens it as
        // the patrol detail does.
        presenter.initData(new Intent().putExtra("EquipmentBean", equipment).putExtra("Type", 2));
        return presenter;
    }

    private boolean abnormal(PollingPresenterImpl presenter, EquipmentLineBean line, String value) {
        line.setValue(value);
        presenter.setLines(Arrays.asList(line));
        // A line counts as abnormal when the latest false selection comes after the latest true
        // one. If neither was ever told, both indexes are -1 and the result is false.
        return calls.lastIndexOf("setRbFalseSelected:true") > calls.lastIndexOf("setRbTrueSelected:true");
    }

    @Test
    public void referenceValuesDecideNormalOrNot() {
        // Each row holds a reference, a value and the expected abnormal flag. The reference is a
        // rule number and its bounds separated by |; for example, with 5|10,20 the value 20 is in
        // range while 9 and 25 are out, and an empty value is never abnormal.
        String[][] cases = {
                // reference, value, abnormal
                {"1|10", "10", "true"}, {"1|10", "10.5", "false"},
                {"2|10", "10", "true"}, {"2|10", "9", "false"},
                {"3|10", "9.9", "true"}, {"3|10", "10", "false"},
                {"4|30℃", "30.5", "true"}, {"4|30℃", "30", "false"},
                {"2|30℃", "100", "false"},
                {"5|10,20", "20", "false"}, {"5|10,20", "25", "true"}, {"5|10,20", "9", "true"},
                {"6|10,20", "10.005", "true"}, {"6|10,20", "15", "false"}, {"6|10,20", "19.995", "true"},
                {"5|10,20", "", "false"},
        };
        for (String[] c : cases) {
            // Input type 2 is numeric, required and not controlled. calls is not cleared between
            // cases, but lastIndexOf only looks at the newest answer.
            EquipmentLineBean line = line("L", 2, c[0], 1, 0);
            assertEquals(c[0] + " " + c[1], Boolean.parseBoolean(c[2]), abnormal(presenter(line), line, c[1]));
        }
        // Input type 1 has no reference and is judged only by the chosen text, 合格 or 不合格.
        EquipmentLineBean choice = line("L", 1, null, 1, 0);
        assertTrue(abnormal(presenter(choice), choice, "不合格"));
        assertFalse(abnormal(presenter(choice), choice, "合格"));
    }

    @Test
    public void submitChecksRunInOrderAndOnlyASavedResultClosesTheCheck() throws Exception {
        download();
        EquipmentLineBean temperature = line("XJ001-1-2", 2, "4|85℃", 1, 1);
        EquipmentLineBean noise = line("XJ001-1-3", 4, null, 0, 0);
        PollingPresenterImpl presenter = presenter(temperature, noise);
        // Submitting before any setLines gives the unfilled-lines message ending in (0).
        presenter.submitResult("");
        assertTrue(calls.contains("showMsg:还有工艺线路没有填写结果(0)"));
        presenter.setLines(Arrays.asList(temperature, noise));
        // With the lines set but the overall result cleared, the missing 巡检结果 is reported before
        // the missing values.
        presenter.setPollingResult("");
        presenter.submitResult("");
        assertTrue(calls.contains("showMsg:请选择巡检结果"));
        presenter.setLines(Arrays.asList(temperature, noise));
        presenter.submitResult("");
        assertTrue(calls.contains("showMsg:还有工艺线路没有填写结果"));

        // a "否" answer needs a photo even though the line is not required
        temperature.setValue("80");
        // 80 is within 4|85, so only the 否 answer on the noise line is abnormal.
        noise.setValue("否");
        presenter.setLines(Arrays.asList(temperature, noise));
        presenter.submitResult("");
        assertEquals("showMsg:有工艺线路异常(需要报修),要求至少拍一张照片", calls.get(calls.size() - 1));
        File photo = File.createTempFile("photo", ".jpg");
        // A temporary file is added as the photo, so the photo rule is met on the next submit.
        presenter.addPicture(photo.getPath());
        // with a photo, a controlled abnormal line (the temperature) still needs the repair remark
        temperature.setValue("90");
        presenter.setLines(Arrays.asList(temperature, noise));
        presenter.submitResult("");
        assertEquals("showMsg:有工艺线路异常(需要报修),请先报修", calls.get(calls.size() - 1));
        presenter.setRemark("已报修");
        presenter.submitResult("");
        // saveOk is the last call only after photo, remark and every value are present.
        assertEquals("saveOk", calls.get(calls.size() - 1));
        // The first stored line of XJ001 now carries the result 不正常.
        assertEquals("不正常", model.getLines("XJ001").get(0).getPollingResult());

        // corp 1247...: no photo and no remark needed
        signIn("12470");
        calls.clear();
        EquipmentLineBean pressure = line("XJ002-1-1", 2, "5|0.3,0.6", 1, 1);
        EquipmentLineBean leak = line("XJ002-1-2", 4, null, 0, 1);
        EquipmentBean pump = model.getLines("XJ002").get(0);
        // The stored pump bean is reused with new lines, so the save can find it by its ids.
        pump.setEquipmentLines(new ArrayList<>(Arrays.asList(pressure, leak)));
        // no picture list at all
        pump.setFiles(null);
        presenter = new PollingPresenterImpl(view());
        presenter.initData(new Intent().putExtra("EquipmentBean", pump).putExtra("Type", 2));
        // 0.8 is above the 0.3 to 0.6 range and the leak answer is 否, yet under corp 12470 the
        // save succeeds at once.
        pressure.setValue("0.8");
        leak.setValue("否");
        presenter.setLines(Arrays.asList(pressure, leak));
        presenter.submitResult("");
        assertEquals("saveOk", calls.get(calls.size() - 1));

        // an equipment not stored: the failure is told and the check stays open
        calls.clear();
        // E999 is not stored, so the save fails and the view is told to retry instead of receiving
        // saveOk.
        pump.setEquiId("E999");
        presenter = new PollingPresenterImpl(view());
        presenter.initData(new Intent().putExtra("EquipmentBean", pump).putExtra("Type", 2));
        presenter.setLines(Arrays.asList(pressure));
        presenter.submitResult("");
        assertEquals("showMsg:保存失败,请重试", calls.get(calls.size() - 1));

        // no lines: the check closes without going on
        calls.clear();
        pump.setEquipmentLines(new ArrayList<EquipmentLineBean>());
        // Opened without a Type extra and with an empty line list, the presenter calls exit(false)
        // during initData itself.
        new PollingPresenterImpl(view()).initData(new Intent().putExtra("EquipmentBean", pump));
        assertEquals("exit:false", calls.get(calls.size() - 1));
    }
}
