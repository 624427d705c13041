/*
 * Declares what the equipment check screen hands to its presenter: reading the launching intent,
 * taking, editing, viewing, adding and deleting pictures, setting the result, remark, lines and
 * note, submitting, reporting a repair and leaving.
 */
package tw.pelrolio.android.ui.Equipment.presenter;

import android.content.Intent;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;

/**
 * Actions of the equipment check screen.
 */
public interface PollingPresenter {

    void initData(Intent intent);

    void loadPictures();

    void submitResult(String note);

    void exit();

    void takePicture(int requestCode);

    void editPicture(String path);

    void addPicture(String path);

    void viewPicture(String path);

    void deletePicture(String path);

    void setPollingResult(String pollingResult);

    void reportRepair();

    void setRemark(String remark);

    void setLines(List<EquipmentLineBean> lines);

    void saveNote(String note);
}
