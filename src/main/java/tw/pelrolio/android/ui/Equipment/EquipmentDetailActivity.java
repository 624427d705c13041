/*
 * Records one equipment check, for inspection (Type 2) or maintenance (any other Type). The
 * presenter reads the intent in initData and calls back the init methods and setters. Each answer
 * to a line changes that line and hands the whole list to the presenter, which sets the result
 * buttons. Pictures go from the camera to the editor, then to the presenter, which redraws the
 * list through setFileList. Back and submit both go through the presenter; it answers with exit or
 * saveOk.
 */
package tw.pelrolio.android.ui.Equipment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.StorageUtils;
import com.taltarix.android.base.model.UploadItem;
import com.taltarix.android.picturepreview.PictureEditerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.ui.Equipment.presenter.PollingPresenter;
import tw.pelrolio.android.ui.Equipment.presenter.impl.PollingPresenterImpl;
import tw.pelrolio.android.ui.Equipment.view.EquipmentDetailView;
import tw.pelrolio.android.ui.Main.PlainScreenActivity;
import tw.pelrolio.android.utils.StringUtils;
import tw.pelrolio.android.view.PictureViewer.ImagePagerActivity;
import tw.pelrolio.android.view.PictureViewer.PictureConfig;

/**
 * The check of one equipment (extras "EquipmentBean", "Type"): each line with its input (a pair
 * of answers, or a number for InputType 2, with its reference value), the result 正常/不正常, the
 * note, the repair remark and the pictures (a tap shows one, a long tap removes it). Changing a line
 * gives all lines to the presenter, which judges the result. 提交 saves and closes the screen.
 */
public class EquipmentDetailActivity extends BaseActivity implements EquipmentDetailView {
    /**
     * Request codes for the camera and the picture editor, told apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_EDITOR = 2;
    private PollingPresenter presenter;
    /**
     * A missing "Type" extra counts as 1, so the title reads 设备维保.
     */
    private int type;
    private List<EquipmentLineBean> lines;
    private LinearLayout lineList;
    private LinearLayout pictureList;
    /**
     * Set by the presenter and read when a picture row is long-tapped, so a change also applies to
     * rows already drawn.
     */
    private boolean delFileEnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_detail);
        type = getIntent().getIntExtra("Type", 1);
        presenter = new PollingPresenterImpl(this);
        presenter.initData(getIntent());
        // initData may finish the screen, for example on bad extras, so pictures are loaded only
        // when it stays open.
        if (!isFinishing()) {
            presenter.loadPictures();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the presenter decides whether the note is saved and calls
        // exit.
        presenter.exit();
    }

    @Override
    public void exit(boolean isSave) {
        if (isSave) {
            // The note is saved only when the presenter asks for it; it is taken from the field as
            // it reads at that moment.
            presenter.saveNote(note());
        }
        finish();
    }

    private String note() {
        return ((EditText) findViewById(R.id.et_note)).getText().toString().trim();
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.tv_title)).setText(type == 2 ? "设备巡检" : "设备维保");
    }

    @Override
    public void initMenuTools() {
        findViewById(R.id.bt_camera).setOnClickListener(v -> presenter.takePicture(REQUEST_CAMERA));
        findViewById(R.id.bt_report).setOnClickListener(v -> presenter.reportRepair());
        findViewById(R.id.bt_submit).setOnClickListener(v -> presenter.submitResult(note()));
        findViewById(R.id.rb_true).setOnClickListener(v -> presenter.setPollingResult("正常"));
        findViewById(R.id.rb_false).setOnClickListener(v -> presenter.setPollingResult("不正常"));
        ((EditText) findViewById(R.id.et_remark)).addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The remark is sent, trimmed, on every edit, so the presenter always holds the
                // latest text.
                presenter.setRemark(s.toString().trim());
            }
        });
    }

    @Override
    public void initRecyclerView() {
        lineList = findViewById(R.id.ll_lines);
        pictureList = findViewById(R.id.ll_pictures);
    }

    @Override
    public void setTvEquipmentNumText(String text) {
        ((TextView) findViewById(R.id.tv_equipment_num)).setText(text);
    }

    @Override
    public void setEtNoteText(String text) {
        ((EditText) findViewById(R.id.et_note)).setText(text);
    }

    @Override
    public void setLlMenuVisible(int visible) {
        findViewById(R.id.ll_menu).setVisibility(visible);
    }

    @Override
    public void setEtNoteEnable(boolean enable) {
        findViewById(R.id.et_note).setEnabled(enable);
    }

    /** The answers a line offers: the expected one first. */
    private static String[] answers(EquipmentLineBean line) {
        // The type codes map to answer pairs. For example, InputType 1 with CheckType 2 gives
        // 合格/不合格, InputType 3 gives 完成/未完成, and any other code gives 是/否.
        switch (line.getInputType()) {
            case 1:
                switch (line.getCheckType()) {
                    case 1:
                        return new String[]{"正常", "不正常"};
                    case 2:
                        return new String[]{"合格", "不合格"};
                    case 3:
                        return new String[]{"完成", "未完成"};
                    default:
                        return new String[]{"是", "否"};
                }
            case 3:
                return new String[]{"完成", "未完成"};
            default:
                return new String[]{"是", "否"};
        }
    }

    @Override
    public void setmLineList(List<EquipmentLineBean> lines) {
        // The same list is kept so answer can hand back every line after one of them changes.
        this.lines = lines;
        lineList.removeAllViews();
        for (final EquipmentLineBean line : lines) {
            TextView name = new TextView(this);
            // The reference value is added to the name only when there is one. For example, name
            // 电压 with reference 220 shows "电压 (参考值：220)".
            name.setText(line.getLineName() + (StringUtils.isEmpty(line.getReferenceValue()) ? ""
                    : " (参考值：" + line.getReferenceValue() + ")"));
            lineList.addView(name);
            if (line.getInputType() == 2) {
                EditText value = new EditText(this);
                value.setId(R.id.et_line_value);
                // Allows decimals and negative numbers, so readings such as -1.5 can be typed.
                value.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        | InputType.TYPE_NUMBER_FLAG_SIGNED);
                // The saved value is set before the watcher is added, so filling the field does
                // not count as an answer.
                value.setText(line.getValue());
                value.addTextChangedListener(new Watcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        answer(line, s.toString().trim());
                    }
                });
                lineList.addView(value);
            } else {
                RadioGroup group = new RadioGroup(this);
                group.setOrientation(RadioGroup.HORIZONTAL);
                for (final String answer : answers(line)) {
                    RadioButton button = new RadioButton(this);
                    button.setText(answer);
                    group.addView(button);
                    // The stored answer is ticked again; a stored value that matches neither label
                    // leaves both unticked.
                    button.setChecked(answer.equals(line.getValue()));
                    // A click listener rather than a check-change listener means the setChecked
                    // above does not report an answer.
                    button.setOnClickListener(v -> answer(line, answer));
                }
                lineList.addView(group);
            }
        }
    }

    private void answer(EquipmentLineBean line, String value) {
        // The line object is changed in place, then the full list goes to the presenter so it can
        // judge the result from all answers.
        line.setValue(value);
        presenter.setLines(lines);
    }

    @Override
    public void setRbTrueSelected(boolean selected) {
        ((RadioButton) findViewById(R.id.rb_true)).setChecked(selected);
    }

    @Override
    public void setRbFalseSelected(boolean selected) {
        ((RadioButton) findViewById(R.id.rb_false)).setChecked(selected);
    }

    @Override
    public void setDelFileEnable(boolean enable) {
        delFileEnable = enable;
    }

    @Override
    public void setFileList(List<UploadItem> list) {
        pictureList.removeAllViews();
        for (UploadItem item : list) {
            ((TextView) findViewById(R.id.tv_picture_title)).setText(item.title);
            for (final String path : item.paths) {
                TextView row = new TextView(this);
                row.setText(path);
                row.setPadding(12, 12, 12, 12);
                row.setOnClickListener(v -> presenter.viewPicture(path));
                row.setOnLongClickListener(v -> {
                    if (delFileEnable) {
                        presenter.deletePicture(path);
                    }
                    // Returning true uses up the long tap, so the row's click does not also open
                    // the picture.
                    return true;
                });
                pictureList.addView(row);
            }
        }
    }

    @Override
    public void toCameraView(int requestCode) {
        super.toCameraView(requestCode);
    }

    @Override
    public void toPictureEditerView(String path) {
        // The photo goes to the editor first; only the edited file is added, in onActivityResult.
        startActivityForResult(new Intent(this, PictureEditerActivity.class).putExtra("picture_editer_file_path", path),
                REQUEST_EDITOR);
    }

    @Override
    public void toPictureView(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        // The pager gets just this one picture, starting at position 0, with a placeholder image.
        ImagePagerActivity.startActivity(this, new PictureConfig.Builder().setListData(paths).setPosition(0)
                .setPlacrHolder(R.mipmap.sync_no_imgae).build());
    }

    @Override
    public void saveOk() {
        // RESULT_OK tells the calling screen that the check was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void toReport(String taskEqId, String equiId, String files) {
        startActivity(new Intent(this, PlainScreenActivity.class).putExtra("title", "报修")
                .putExtra("TaskEqId", taskEqId).putExtra("EquiId", equiId).putExtra("Files", files));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or editor result is ignored, and no picture is added.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera's picture is read from the fixed file image.jpg in the image directory
            // and sent to the editor.
            presenter.editPicture(new File(StorageUtils.getImageDir(), "image.jpg").getPath());
        } else if (requestCode == REQUEST_EDITOR && data != null) {
            // The editor returns the edited file's path under "key_image_path"; only that path is
            // added.
            presenter.addPicture(data.getStringExtra("key_image_path"));
        }
    }

    /**
     * Empty before and during handlers, so the watchers above only need to write afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
