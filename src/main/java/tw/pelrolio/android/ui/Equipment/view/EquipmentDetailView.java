package tw.pelrolio.android.ui.Equipment.view;

import java.util.List;

import com.taltarix.android.base.model.UploadItem;

import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;

/**
 * The equipment check screen: the equipment's lines with their inputs, the overall result
 * (正常/不正常), pictures, note, repair remark, submit and repair report.
 */
public interface EquipmentDetailView {

    void showMsg(String msg);

    /** Closes the screen; true: the note is kept first (editing was allowed). */
    void exit(boolean isSave);

    void initActionBar();

    void initMenuTools();

    void initRecyclerView();

    void setTvEquipmentNumText(String text);

    void setEtNoteText(String text);

    void setLlMenuVisible(int visible);

    void setEtNoteEnable(boolean enable);

    void setmLineList(List<EquipmentLineBean> lines);

    void setRbTrueSelected(boolean selected);

    void setRbFalseSelected(boolean selected);

    void setDelFileEnable(boolean enable);

    void setFileList(List<UploadItem> list);

    boolean checkPermission(String permission);

    void toCameraView(int requestCode);

    void toPictureEditerView(String path);

    void toPictureView(String path);

    void saveOk();

    void toReport(String taskEqId, String equiId, String files);
}
