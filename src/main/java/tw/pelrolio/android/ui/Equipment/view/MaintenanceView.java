package tw.pelrolio.android.ui.Equipment.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;

/**
 * The task detail screen: the equipment of one equipment task, each opening its check.
 */
public interface MaintenanceView {

    /** Loads the task's equipment again (the presenter's loadDetail). */
    void reload();

    void showLines(List<EquipmentBean> equipments);

    void showMsg(String msg);

    void openCheckPage(EquipmentBean equipment);
}
