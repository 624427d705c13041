/*
 * Carries one equipment row of a task between the local database and the screens, with each
 * annotated field mapped to a column of the same name. TaskId and EquiId tie it to its task and to
 * the check lines of that equipment. EquipmentLineBean is also Serializable, so when this object
 * is serialised its EquipmentLines go with it, even though they are not a column here.
 */
package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * One equipment of an equipment task (TaskEqId: the task's equipment id), kept in the local
 * database, with its check result: PollingResult (正常/不正常), PollingNote, Remark (the repair
 * remark), IsMend ("1": repair reported) and Files (comma-separated picture paths). It travels to
 * the check screen as the extra "EquipmentBean", with its lines.
 */
@Table(name = "EquipmentBean")
public class EquipmentBean implements Serializable {
    /**
     * With autoGen false the database does not make the key, so TaskEqId must be set before the
     * row is saved.
     */
    @Column(name = "TaskEqId", isId = true, autoGen = false)
    private String TaskEqId;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "EquiId")
    private String EquiId;
    @Column(name = "EquiIdName")
    private String EquiIdName;
    @Column(name = "EquipmentNO")
    private String EquipmentNO;
    @Column(name = "PollingResult")
    private String PollingResult;
    @Column(name = "PollingNote")
    private String PollingNote;
    @Column(name = "Remark")
    private String Remark;
    @Column(name = "IsMend")
    private String IsMend;
    @Column(name = "Files")
    private String Files;
    private List<EquipmentLineBean> EquipmentLines;

    public String getTaskEqId() {
        return TaskEqId;
    }

    public void setTaskEqId(String taskEqId) {
        TaskEqId = taskEqId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getEquiId() {
        return EquiId;
    }

    public void setEquiId(String equiId) {
        EquiId = equiId;
    }

    public String getEquiIdName() {
        return EquiIdName;
    }

    public void setEquiIdName(String equiIdName) {
        EquiIdName = equiIdName;
    }

    public String getEquipmentNO() {
        return EquipmentNO;
    }

    public void setEquipmentNO(String equipmentNO) {
        EquipmentNO = equipmentNO;
    }

    public String getPollingResult() {
        return PollingResult;
    }

    public void setPollingResult(String pollingResult) {
        PollingResult = pollingResult;
    }

    public String getPollingNote() {
        return PollingNote;
    }

    public void setPollingNote(String pollingNote) {
        PollingNote = pollingNote;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * IsMend is a String, so it must be compared with "1" by equals and not by ==.
     */
    public String getIsMend() {
        return IsMend;
    }

    public void setIsMend(String isMend) {
        IsMend = isMend;
    }

    /**
     * Returns the joined string as stored; for example, two pictures give "a.jpg,b.jpg", so
     * callers split on the comma to get each path.
     */
    public String getFiles() {
        return Files;
    }

    public void setFiles(String files) {
        Files = files;
    }

    public List<EquipmentLineBean> getEquipmentLines() {
        return EquipmentLines;
    }

    public void setEquipmentLines(List<EquipmentLineBean> equipmentLines) {
        EquipmentLines = equipmentLines;
    }
}
