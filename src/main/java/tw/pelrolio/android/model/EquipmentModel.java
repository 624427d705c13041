package tw.pelrolio.android.model;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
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

    List<EquipmentPatrol> getEquipmentPatrolList();

    List<EquipmentMaintenance> getEquipmentMaintenanceList();

    /** The task of either kind with the id, or null. */
    EquipmentMaintenance getMaintenance(String taskId);

    /** Marks the tasks of the machine room whose QR code was scanned; their ids. */
    List<String> saveScan(String spaceId);

    /** The task's equipment, each with its lines. */
    List<EquipmentBean> getLines(String taskId);

    /** True when the task, of the given kind or a kind derived from it, has its result recorded. */
    boolean hasRecord(String taskId, Class<?> cls);

    /**
     * Stores an equipment's result; once every equipment of the task has one, the task's result is
     * recorded (TaskRegisterState). False when the equipment is not stored.
     */
    boolean saveResult(String taskId, String equiId, String note, String pollingResult, String remark);

    void saveFiles(String taskId, String equiId, String files);

    void saveLineValue(String taskId, String equiId, String taskLineId, String value);

    void saveNote(String taskId, String equiId, String note);
}
