/*
 * Drives the detail screen for one piece of equipment: initData reads the EquipmentBean and a type
 * from the intent and sets up the view, and the picture, note, line and result methods then act on
 * that bean and the repository. Once the repository holds an EquipmentMaintenance record for the
 * bean's task, the screen is read-only: menus and the note are disabled, taking and deleting
 * pictures are refused, and exit passes false. setLines stores the filled lines, saves each value
 * and derives an overall 正常 or 不正常 result. submitResult then checks lines, photos and remark
 * against that state before saving. Pictures are kept as one comma-separated path string in the
 * bean, which is rewritten and saved on each add or delete.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.taltarix.android.base.config.AppConfig;
import com.taltarix.android.base.model.UploadItem;
import tw.pelrolio.android.model.EquipmentModel;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.ui.Equipment.view.EquipmentDetailView;
import tw.pelrolio.android.ui.Equipment.presenter.PollingPresenter;
import tw.pelrolio.android.utils.StringUtils;

public class PollingPresenterImpl implements PollingPresenter {
    private final EquipmentDetailView view;
    /**
     * Set by initData from the intent extra. Most methods use it without a null check, so they
     * rely on initData having run and found a bean.
     */
    private EquipmentBean equipment;
    /**
     * Null until setLines runs, and submitResult refuses to save while it is null. setLines turns
     * a null argument into an empty list.
     */
    private List<EquipmentLineBean> lines;
    private final EquipmentModel repository;
    private UserManager user;

    /**
     * Selects which prompt submitResult shows when no result has been chosen: 1 and 2 each have
     * their own message, any other value gets the generic error. Also 1 when the intent has no
     * Type extra.
     */
    private int type = 1;
    /**
     * Set through setRemark. submitResult treats an empty remark on an abnormal line whose
     * isControl is 1 as a repair that has not yet been reported.
     */
    private String remark;
    /**
     * Overall result text. It is set directly by setPollingResult or derived by setLines, and
     * submitResult requires it to be non-empty.
     */
    private String pollingResult;

    public PollingPresenterImpl(EquipmentDetailView view) {
        this.view = view;
        user = UserManagerFactory.getInstance();
        repository = RepositoryFactory.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        // Read before anything else, so a missing bean ends the screen with exit(false) before any
        // view setup.
        equipment = (EquipmentBean) intent.getSerializableExtra("EquipmentBean");
        type = intent.getIntExtra("Type", 1);
        if (equipment == null) {
            view.showMsg("数据异常");
            view.exit(false);
            return;
        }
        view.initActionBar();
        view.initMenuTools();
        view.initRecyclerView();
        // Shows a fixed placeholder text when the bean has no equipment number.
        view.setTvEquipmentNumText("设备编号:" + (StringUtils.isEmpty(equipment.getEquipmentNO()) ? "无设备编号" : equipment.getEquipmentNO()));
        if (!StringUtils.isEmpty(equipment.getPollingNote())) {
            view.setEtNoteText(equipment.getPollingNote());
        }
        //检查是否已进行维保,已维保的设备不允许再编辑
        if (repository.hasRecord(equipment.getTaskId(), EquipmentMaintenance.class)) {
            view.setLlMenuVisible(View.GONE);
            view.setEtNoteEnable(false);
        } else {
            view.setLlMenuVisible(View.VISIBLE);
            view.setEtNoteEnable(true);
        }
        // An empty line list also closes the screen, after the menu and note state have already
        // been applied.
        List<EquipmentLineBean> lineData = equipment.getEquipmentLines();
        if (StringUtils.isEmpty(lineData)) {
            view.showMsg("没有任何工艺线路");
            view.exit(false);
            return;
        }
        // sortLines sorts this same list in place, so the bean's own line list is reordered as
        // well.
        view.setmLineList(sortLines(lineData));
        // Radio state is restored only when a saved result exists. A value other than the two
        // known texts clears both buttons. An empty value leaves them as the view had them.
        if (!StringUtils.isEmpty(equipment.getPollingResult())) {
            if ("正常".equals(equipment.getPollingResult())) {
                view.setRbTrueSelected(true);
                view.setRbFalseSelected(false);
            } else if ("不正常".equals(equipment.getPollingResult())) {
                view.setRbTrueSelected(false);
                view.setRbFalseSelected(true);
            } else {
                view.setRbTrueSelected(false);
                view.setRbFalseSelected(false);
            }
        }
    }


    /**
     * Sorts the given list in place and returns the same instance. Null or empty input is returned
     * untouched.
     */
    private List<EquipmentLineBean> sortLines(List<EquipmentLineBean> lineData) {
        if (lineData != null && lineData.size() > 0) {
            Collections.sort(lineData, new Comparator<EquipmentLineBean>() {
                @Override
                public int compare(EquipmentLineBean o1, EquipmentLineBean o2) {
                    return compareLines(o1, o2);
                }


                // Compares sort values as text with a Chinese-locale Collator, not as numbers:
                // sort values 2 and 10 become "2" and "10", and "10" comes first because its first
                // character "1" sorts before "2". Integer.compare against 0 reduces the collator
                // result to -1, 0 or 1. Each comparison is also logged.
                public int compareLines(EquipmentLineBean o1, EquipmentLineBean o2) {
                    Log.e("sort", o1.getSort() + ";" + o2.getSort());
                    String value1 = String.valueOf(o1.getSort());
                    String value2 = String.valueOf(o2.getSort());
                    return Integer.compare(Collator.getInstance(Locale.CHINA).compare(value1, value2), 0);
                }
            });
        }
        return lineData;
    }

    @Override
    public void loadPictures() {
        // Builds one UploadItem titled 图片文件 from the bean's comma-separated files string and hands
        // the one-item list to the view. The view is also told whether deleting is allowed.
        List<UploadItem> PictureList = new ArrayList<>();
        UploadItem item = new UploadItem();
        item.title = "图片文件";
        String files = equipment.getFiles();
        if (!StringUtils.isEmpty(files)) {
            String[] array = files.split(",");
            for (String url : array) {
                if (!StringUtils.isEmpty(url)) {
                    // Entries containing the lowercase form of M_Main get the configured base URL
                    // put in front, but only when a base URL is set. Other entries pass through
                    // unchanged.
                    if (url.contains("M_Main".toLowerCase())
                            && !StringUtils.isEmpty(AppConfig.getInstance().getBaseUrl())) {
                        //在相对路径前拼接服务器地址,使得可以正确访问到文件
                        String baseUrl = AppConfig.getInstance().getBaseUrl().split("/Hm/M_Main/")[0];
                        url = baseUrl + url;
                    }
                    // Only names ending in jpg are listed, so a png, which viewPicture would open,
                    // does not appear here.
                    if (url.endsWith("jpg")) {
                        item.paths.add(url);
                    }
                }

            }
        }
        // Deleting is allowed only while the task has no maintenance record.
        boolean editable = !repository.hasRecord(equipment.getTaskId(), EquipmentMaintenance.class);
        view.setDelFileEnable(editable);
        PictureList.add(item);
        view.setFileList(PictureList);
    }


    @Override
    public void submitResult(String note) {
        // lines is still null if setLines has never run, so submitting before any line update is
        // refused.
        if (lines == null) {
            view.showMsg("还有工艺线路没有填写结果(0)");
            return;
        }
        // A result must be chosen first, either by hand through setPollingResult or derived by
        // setLines.
        if (StringUtils.isEmpty(pollingResult)) {
            switch (type) {
                case 1:
                    view.showMsg("请选择维保结果");
                    break;
                case 2:
                    view.showMsg("请选择巡检结果");
                    break;
                default:
                    view.showMsg("数据异常");
                    break;
            }
            return;
        }
        // First pass: an empty value blocks submission only on lines whose getInputTypeIsControl
        // is 1. Empty values on other lines are allowed through.
        for (EquipmentLineBean line : lines) {
            if (StringUtils.isEmpty(line.getValue())) {
                if (1 == line.getInputTypeIsControl()) {
                    view.showMsg("还有工艺线路没有填写结果");
                    return;
                }
            }
        }
        Log.e("检验工艺线路", "开始");
        // Second pass: each abnormal line must be backed by at least one photo, and also by a
        // remark when its isControl is 1. The first failing line stops the whole submission.
        for (EquipmentLineBean line : lines) {
            if (line != null) {
                String value = line.getValue();
                // Read for every line. When the corp id starts with 1247, the photo and remark
                // requirements below are skipped.
                String corpId = user.getLoginUser().getCorpId();
                Log.e("检验工艺线路value", "value:" + value);
                // Choice-type abnormal answers are input type 1 with 不正常, type 3 with 未完成 and type
                // 4 with 否. Here a type-1 line counts as abnormal only when its value is exactly
                // 不正常.
                if ((line.getInputType() == 1 && "不正常".equals(value)) ||
                        (line.getInputType() == 3 && "未完成".equals(value)) ||
                        (line.getInputType() == 4 && "否".equals(value))) {
                    Log.e("检验工艺线路taskLineId", "不合格");
                    String files = equipment.getFiles();
                    Log.e("检验工艺线路files", "file:" + files);
                    if (StringUtils.isEmpty(files) && !corpId.startsWith("1247")) {
                        view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                        return;
                    } else {
                        // A files string made only of separators still means no photo: for ",,"
                        // split yields no non-empty entry, so isPic stays false.
                        boolean isPic = false;
                        String[] urls = files == null ? new String[0] : files.split(",");
                        for (String url : urls) {
                            if (!StringUtils.isEmpty(url)) {
                                isPic = true;
                            }
                        }
                        if (!isPic && !corpId.startsWith("1247")) {
                            view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                            return;
                        }
                    }
                    // An abnormal line with isControl 1 also needs a non-empty remark; without one
                    // the message asks for a repair report first. Lines with other isControl
                    // values pass with photos alone.
                    if (StringUtils.isEmpty(remark) && line.getIsControl()==1 && !corpId.startsWith("1247")) {
                        view.showMsg("有工艺线路异常(需要报修),请先报修");
                        return;
                    }
                } else if (line.getInputType() == 2) {
                    String reference = line.getReferenceValue();
                    boolean isValueError = false;
                    // An unparsable value, such as an empty string or "abc", leaves number at 0
                    // and is judged as 0. It only counts as a breach further down if the value is
                    // non-empty, so "abc" under rule "1|5" is flagged.
                    double number = 0;
                    try {
                        number = Double.parseDouble(line.getValue());
                    } catch (NumberFormatException e) {
                    }
                    if (!StringUtils.isEmpty(reference)) {
                        // The reference has the form code|bound. Any reference that does not split
                        // into exactly two parts, or has an unknown code, applies no rule. After
                        // StringUtils.cleanNumber on each bound: code 1 needs value > bound, 2
                        // value < bound, 3 value >= bound, 4 value <= bound, 5 lower <= value <=
                        // upper, and 6 lower < value < upper.
                        String[] rule = reference.split("\\|");
                        if (rule.length == 2) {
                            switch (rule[0]) {
                                case "1": {
                                    // An unparsable bound keeps this default: 0 for codes 1 and 3,
                                    // 9999.99 for codes 2 and 4.
                                    double limit = 0;
                                    try {
                                        limit = Double.parseDouble(StringUtils.cleanNumber(rule[1]));
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number <= limit) {
                                        isValueError = true;
                                    }
                                }
                                break;
                                case "2": {
                                    double limit = 9999.99;
                                    try {
                                        limit = Double.parseDouble(StringUtils.cleanNumber(rule[1]));
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number >= limit) {
                                        isValueError = true;
                                    }
                                }
                                break;
                                case "3": {
                                    double limit = 0;
                                    try {
                                        limit = Double.parseDouble(StringUtils.cleanNumber(rule[1]));
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number < limit) {
                                        isValueError = true;
                                    }
                                }
                                break;
                                case "4": {
                                    double limit = 9999.99;
                                    try {
                                        limit = Double.parseDouble(StringUtils.cleanNumber(rule[1]));
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number > limit) {
                                        isValueError = true;
                                    }
                                }
                                break;
                                case "5": {
                                    // The bound part is lower,upper. If one side fails to parse it
                                    // keeps 0 or 9999.99, so only the other side limits the value.
                                    String[] bounds = rule[1].split(",");
                                    double lower = 0;
                                    double upper = 9999.99;
                                    try {
                                        lower = Double.parseDouble(StringUtils.cleanNumber(bounds[0]));
                                    } catch (NumberFormatException e) {
                                    }
                                    try {
                                        upper = Double.parseDouble(StringUtils.cleanNumber(bounds[1]));
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number > upper || number < lower) {
                                        isValueError = true;
                                    }
                                }
                                break;
                                case "6": {
                                    // Unlike code 5 the bounds are excluded: for 10 and 20, a
                                    // value of exactly 10 or 20 is flagged.
                                    String[] bounds = rule[1].split(",");
                                    double lower = 0;
                                    double upper = 9999.99;
                                    try {
                                        lower = Double.parseDouble(StringUtils.cleanNumber(bounds[0]));
                                    } catch (NumberFormatException e) {
                                    }
                                    try {
                                        upper = Double.parseDouble(StringUtils.cleanNumber(bounds[1]));
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number >= upper || number <= lower) {
                                        isValueError = true;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // A numeric breach brings the same photo and remark requirements as an
                    // abnormal choice line.
                    if (!StringUtils.isEmpty(value) && isValueError) {
                        Log.e("检验工艺线路taskLineId", "不合格");
                        String files = equipment.getFiles();
                        Log.e("检验工艺线路files", "file:" + files);
                        if (StringUtils.isEmpty(files) && !corpId.startsWith("1247")) {
                            view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                            return;
                        } else {
                            boolean isPic = false;
                            String[] urls = files == null ? new String[0] : files.split(",");
                            for (String url : urls) {
                                if (!StringUtils.isEmpty(url)) {
                                    isPic = true;
                                }
                            }
                            if (!isPic && !corpId.startsWith("1247")) {
                                view.showMsg("有工艺线路异常(需要报修),要求至少拍一张照片");
                                return;
                            }
                        }

                        if (StringUtils.isEmpty(remark) && line.getIsControl()==1 && !corpId.startsWith("1247")) {
                            view.showMsg("有工艺线路异常(需要报修),请先报修");
                            return;
                        }
                    }
                }
            }
        }
        // A null or empty note is saved as an empty string. The result and remark fields are saved
        // as they stand.
        boolean saved = repository.saveResult(equipment.getTaskId(),
                equipment.getEquiId(), StringUtils.isEmpty(note) ? "" : note, pollingResult, remark);
        // On failure the screen stays open so the user can submit again.
        if (!saved) {
            view.showMsg("保存失败,请重试");
            return;
        }
        view.saveOk();
    }

    @Override
    public void exit() {
        // Passes true only while the task has no maintenance record, that is while the screen is
        // still editable.
        view.exit(!repository.hasRecord(equipment.getTaskId(), EquipmentMaintenance.class));
    }

    @Override
    public void takePicture(int requestCode) {
        // Refused once a maintenance record exists. Otherwise the camera opens only if the view
        // reports the permission as already granted; it is not requested here.
        if (repository.hasRecord(equipment.getTaskId(), EquipmentMaintenance.class)) {
            view.showMsg("不允许添加图片");
            return;
        }
        if (!view.checkPermission(Manifest.permission.CAMERA)) {
            view.showMsg("由于用户拒绝授权,无法打开相机");
            return;
        }
        // requestCode is passed through unchanged for the view to use.
        view.toCameraView(requestCode);
    }

    @Override
    public void editPicture(String path) {
        // The file must already exist on disk before the editor is opened, so a failed capture
        // shows the save-failed message.
        if (StringUtils.isEmpty(path)) {
            view.showMsg("图片保存失败,请重试");
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            view.showMsg("图片保存失败,请重试");
            return;
        }
        view.toPictureEditerView(path);
    }

    @Override
    public void addPicture(String path) {
        if (StringUtils.isEmpty(path)) {
            view.showMsg("添加失败,图片不存在");
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            view.showMsg("添加失败,图片不存在");
            return;
        }
        String files = equipment.getFiles();
        if (!StringUtils.isEmpty(files)) {
            path = files + "," + path;
        }
        equipment.setFiles(path);
        repository.saveFiles(equipment.getTaskId(), equipment.getEquiId(), path);
        loadPictures();
    }

    @Override
    public void viewPicture(String path) {
        // An empty path also rebuilds the list, so the view drops the stale entry.
        if (StringUtils.isEmpty(path)) {
            view.showMsg("不存在该文件");
            loadPictures();
            return;
        }
        // Only the file-name suffix is checked; nothing is read from the file.
        if (!path.endsWith("jpg") && !path.endsWith("png")) {
            view.showMsg("文件类型错误");
            return;
        }
        view.toPictureView(path);
    }

    @Override
    public void deletePicture(String path) {
        // Refused once a maintenance record exists, matching the delete flag set in loadPictures.
        if (repository.hasRecord(equipment.getTaskId(), EquipmentMaintenance.class)) {
            view.showMsg("不允许删除图片");
            return;
        }
        String files = equipment.getFiles();
        // contains is a substring test, so a path that is only part of a stored entry passes here.
        // The loop below removes only exact matches, so in that case the list is written back with
        // the same entries.
        if (StringUtils.isEmpty(files) || !files.contains(path)) {
            view.showMsg("不存在该文件");
            loadPictures();
            return;
        }
        // Rebuilds the list without every exact match and without empty entries, then trims the
        // trailing comma. For example "a.jpg,b.jpg,a.jpg" minus "a.jpg" gives "b.jpg".
        String[] array = files.split(",");
        StringBuilder buffer = new StringBuilder();
        for (String picture : array) {
            if (!picture.equals(path) && !StringUtils.isEmpty(picture)) {
                buffer.append(picture).append(",");
            }
        }
        if (!StringUtils.isEmpty(buffer.toString())) {
            buffer = new StringBuilder(buffer.substring(0, buffer.length() - 1));
        }
        // Deleting the last picture stores an empty string in both the bean and the repository.
        equipment.setFiles(buffer.toString());
        repository.saveFiles(equipment.getTaskId(), equipment.getEquiId(), buffer.toString());
        loadPictures();
    }

    @Override
    public void setPollingResult(String pollingResult) {
        // Any value set here is overwritten the next time setLines runs.
        this.pollingResult = pollingResult;
    }

    @Override
    public void reportRepair() {
        if (equipment == null) {
            view.showMsg("数据异常");
            return;
        }
        // A repair report needs at least a non-empty files string. The raw string is handed on
        // with the bean's task-equipment and equipment ids.
        if (StringUtils.isEmpty(equipment.getFiles())) {
            view.showMsg("报修必须要进行拍照");
            return;
        }
        view.toReport(equipment.getTaskEqId(), equipment.getEquiId(), equipment.getFiles());
    }

    @Override
    public void setRemark(@Nullable String remark) {
        // Without a bean the remark is not stored, and a message is shown instead.
        if (equipment == null) {
            view.showMsg("数据异常");
            return;
        }
        this.remark = remark;
    }


    @Override
    public void setLines(List<EquipmentLineBean> lines) {
        // A null argument becomes an empty list, so lines is never null after this. An empty list
        // passes submitResult's first check and yields 正常.
        if (lines == null)
            lines = new ArrayList<>();
        this.lines = lines;
        boolean isError = false;
        for (EquipmentLineBean line : lines) {
            // Choice lines: the expected answer depends on the check type (1 正常, 2 合格, 3 完成,
            // otherwise 是). Any other non-empty value is an error; for example check type 2 with
            // value 正常 is an error.
            if (line.getInputType() == 1) {
                String expectedValue = "";
                if (line.getCheckType() == 1)
                    expectedValue = "正常";
                else if (line.getCheckType() == 2)
                    expectedValue = "合格";
                else if (line.getCheckType() == 3)
                    expectedValue = "完成";
                else
                    expectedValue = "是";
                if (!StringUtils.isEmpty(line.getValue()) && !expectedValue.equals(line.getValue())) {
                    isError = true;
                }
            } else if (line.getInputType() == 2) {
                // An empty numeric value skips its rule and never counts as an error here.
                if (!StringUtils.isEmpty(line.getValue())) {
                    double number = 0;
                    try {
                        number = Double.parseDouble(line.getValue());
                    } catch (NumberFormatException e) {
                    }
                    // Same codes as in submitResult, but bounds are parsed raw, without
                    // cleanNumber. A bound with extra characters therefore fails to parse and
                    // falls back to its default.
                    String reference = line.getReferenceValue();
                    if (!StringUtils.isEmpty(reference)) {
                        String[] rule = reference.split("\\|");
                        if (rule.length == 2) {
                            switch (rule[0]) {
                                case "1": {
                                    double limit = 0;
                                    try {
                                        limit = Double.parseDouble(rule[1]);
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number <= limit) {
                                        isError = true;
                                    }
                                }
                                break;
                                case "2": {
                                    double limit = 9999.99;
                                    try {
                                        limit = Double.parseDouble(rule[1]);
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number >= limit) {
                                        isError = true;
                                    }
                                }
                                break;
                                case "3": {
                                    double limit = 0;
                                    try {
                                        limit = Double.parseDouble(rule[1]);
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number < limit) {
                                        isError = true;
                                    }
                                }
                                break;
                                case "4": {
                                    double limit = 9999.99;
                                    try {
                                        // Only code 4 strips a ℃ suffix: "4|30℃" gives limit 30,
                                        // so 30 passes and 30.5 is an error.
                                        limit = Double.parseDouble(rule[1].contains("℃") ? rule[1].split("℃")[0] : rule[1]);
                                    } catch (NumberFormatException e) {

                                    }
                                    if (number > limit) {
                                        isError = true;
                                    }
                                }
                                break;
                                case "5": {
                                    // For "5|10,20", 9.5 and 20.5 are errors while 10 and 20 pass.
                                    String[] bounds = rule[1].split(",");
                                    double lower = 0;
                                    double upper = 9999.99;
                                    try {
                                        lower = Double.parseDouble(bounds[0]);
                                    } catch (NumberFormatException e) {
                                    }
                                    try {
                                        upper = Double.parseDouble(bounds[1]);
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number > upper || number < lower) {
                                        isError = true;
                                    }
                                }
                                break;
                                case "6": {
                                    String[] bounds = rule[1].split(",");
                                    double lower = 0;
                                    double upper = 9999.99;
                                    try {
                                        // Each bound is moved 0.01 inward before the exclusive
                                        // test. "6|10,20" gives lower 10.01 and upper 19.99, so
                                        // 10.005 and 19.995 are errors and 15 passes.
                                        lower = Double.parseDouble(bounds[0]) + 0.01;
                                    } catch (NumberFormatException e) {
                                    }
                                    try {
                                        upper = Double.parseDouble(bounds[1]) - 0.01;
                                    } catch (NumberFormatException e) {
                                    }
                                    if (number >= upper || number <= lower) {
                                        isError = true;
                                    }
                                }
                                break;
                            }
                        }

                    }
                }
            }
            // Each line's value is saved as it is read, including empty values and values that
            // break their rule, before the overall result is known.
            repository.saveLineValue(equipment.getTaskId(), equipment.getEquiId(), line.getTaskLineId(), line.getValue());
        }
        // Replaces any result chosen earlier through setPollingResult, and keeps the radio buttons
        // in step with it.
        if (isError) {
            pollingResult = "不正常";
            view.setRbTrueSelected(false);
            view.setRbFalseSelected(true);
        } else {
            pollingResult = "正常";
            view.setRbTrueSelected(true);
            view.setRbFalseSelected(false);
        }
    }

    @Override
    public void saveNote(String note) {
        // A null or empty note is saved as an empty string. Unlike the picture methods, there is
        // no maintenance-record check here.
        repository.saveNote(equipment.getTaskId(), equipment.getEquiId(), StringUtils.isEmpty(note) ? "" : note);
    }
}
