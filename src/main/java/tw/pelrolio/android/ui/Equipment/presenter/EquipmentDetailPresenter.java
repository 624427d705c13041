package tw.pelrolio.android.ui.Equipment.presenter;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;

/**
 * Actions of the task detail screen: which task, loading its equipment, opening a check.
 */
public interface EquipmentDetailPresenter {

    void setTaskId(String taskId);

    void loadDetail();

    void openCheck(EquipmentBean equipment);
}
