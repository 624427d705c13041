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

    /** Stores downloaded patrol tasks with their equipment and the equipment's lines. */
    void saveEquipmentPatrolList(List<EquipmentPatrol> list);

    /** Stores downloaded maintenance tasks with their equipment and the equipment's lines. */
    void saveEquipmentMaintenanceList(List<EquipmentMaintenance> list);
}
