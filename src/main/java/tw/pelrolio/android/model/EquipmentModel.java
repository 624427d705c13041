package tw.pelrolio.android.model;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;

/**
 * Downloaded equipment tasks and their results awaiting upload.
 */
public interface EquipmentModel {
    List<EquipmentMaintenance> getUnuploadedMaintenances();

    List<EquipmentPatrol> getUnuploadedPatrols();

    long getMaintenanceCount();

    long getPatrolCount();

    void clearEquipmentTasks();

    /** Keeps the downloaded list in place of the former one. */
    void saveEquipmentPatrolList(List<EquipmentPatrol> list);

    void saveEquipmentMaintenanceList(List<EquipmentMaintenance> list);
}
