package tw.pelrolio.android.bean.Download;

/**
 * The server's overview of the work the user can download in the community: the number of tasks
 * of each kind; a kind the server does not offer is null.
 */
public class DownloadWorkInfoBean {
    private Integer QualityCheckCount;
    private Integer QualityImprovementCount;
    private Integer EquipmentPatrolCount;
    private Integer EquipmentMaintenanceCount;
    private Integer InspectionPlanCount;
    private Integer LineRoomInspectionCount;
    private Integer LineRoomRectificationCount;

    public Integer getQualityCheckCount() {
        return QualityCheckCount;
    }

    public Integer getQualityImprovementCount() {
        return QualityImprovementCount;
    }

    public Integer getEquipmentPatrolCount() {
        return EquipmentPatrolCount;
    }

    public Integer getEquipmentMaintenanceCount() {
        return EquipmentMaintenanceCount;
    }

    public Integer getInspectionPlanCount() {
        return InspectionPlanCount;
    }

    public Integer getLineRoomInspectionCount() {
        return LineRoomInspectionCount;
    }

    public Integer getLineRoomRectificationCount() {
        return LineRoomRectificationCount;
    }
}
