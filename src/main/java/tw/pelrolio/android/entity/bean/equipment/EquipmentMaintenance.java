package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * A downloaded equipment maintenance task (设备维保), kept in the local database: its machine room
 * (SpaceId, the code of the room's QR label; Scan: the label was scanned), its time and its
 * equipment (Equipments, as downloaded; kept in their own table). TaskRegisterState: a result is
 * recorded here and awaits upload.
 */
@Table(name = "EquipmentMaintenance")
public class EquipmentMaintenance {
    @Column(name = "TaskId", isId = true, autoGen = false)
    private String TaskId;
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    @Column(name = "TaskName")
    private String TaskName;
    @Column(name = "SpaceId")
    private String SpaceId;
    @Column(name = "SpaceName")
    private String SpaceName;
    @Column(name = "BeginTime")
    private String BeginTime;
    @Column(name = "Scan")
    private boolean Scan;
    private List<EquipmentBean> Equipments;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public boolean isTaskRegisterState() {
        return TaskRegisterState;
    }

    public void setTaskRegisterState(boolean taskRegisterState) {
        TaskRegisterState = taskRegisterState;
    }

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getSpaceId() {
        return SpaceId;
    }

    public void setSpaceId(String spaceId) {
        SpaceId = spaceId;
    }

    public String getSpaceName() {
        return SpaceName;
    }

    public void setSpaceName(String spaceName) {
        SpaceName = spaceName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public boolean isScan() {
        return Scan;
    }

    public void setScan(boolean scan) {
        Scan = scan;
    }

    public List<EquipmentBean> getEquipments() {
        return Equipments;
    }

    public void setEquipments(List<EquipmentBean> equipments) {
        Equipments = equipments;
    }
}
