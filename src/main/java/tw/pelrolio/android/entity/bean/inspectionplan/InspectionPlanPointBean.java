/*
 * Maps one plan point to its own table, keyed by the downloaded TaskPointId and linked to its plan
 * by TaskId. Only TaskId and the local results Scan, ScanTime, HasFile, Regist and UnQualified
 * have setters; the other downloaded fields and Incident can only be read here.
 * InspectionPlanFactory reads IsMustCheck and Scan from the stored points to rebuild its plan's
 * counts.
 */
package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A point of a downloaded inspection plan, kept in the local database with its local results:
 * scanned (and when), archive file, registered, unqualified, incident inserted. PointCode is the
 * code on the point's label that the scanner reads.
 */
@Table(name = "InspectionPlanPoint")
public class InspectionPlanPointBean {
    @Column(name = "TaskPointId", isId = true, autoGen = false)
    private String TaskPointId;
    /**
     * InspectionPlanFactory overwrites TaskId with the plan's own id when it saves a download, and
     * then finds points by this column.
     */
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "PointCode")
    private String PointCode;
    @Column(name = "PointName")
    private String PointName;
    @Column(name = "PointAddress")
    private String PointAddress;
    /**
     * In the recount only the value 1 counts as must-check; 0 or any other value counts the point
     * as an other point.
     */
    @Column(name = "IsMustCheck")
    private int IsMustCheck;
    @Column(name = "Sort")
    private int Sort;
    /**
     * On a recount, a point with Scan true adds one to the done count of its kind and can move its
     * plan to the started state.
     */
    @Column(name = "Scan")
    private boolean Scan;
    /**
     * Kept as a plain string and not parsed here.
     */
    @Column(name = "ScanTime")
    private String ScanTime;
    @Column(name = "HasFile")
    private boolean HasFile;
    @Column(name = "Regist")
    private boolean Regist;
    @Column(name = "UnQualified")
    private boolean UnQualified;
    @Column(name = "Incident")
    private boolean Incident;

    public String getTaskPointId() {
        return TaskPointId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getPointCode() {
        return PointCode;
    }

    public String getPointName() {
        return PointName;
    }

    public String getPointAddress() {
        return PointAddress;
    }

    public int getIsMustCheck() {
        return IsMustCheck;
    }

    public boolean isScan() {
        return Scan;
    }

    public void setScan(boolean scan) {
        Scan = scan;
    }

    public String getScanTime() {
        return ScanTime;
    }

    public void setScanTime(String scanTime) {
        ScanTime = scanTime;
    }

    public boolean hasFile() {
        return HasFile;
    }

    public void setHasFile(boolean hasFile) {
        HasFile = hasFile;
    }

    public boolean isRegist() {
        return Regist;
    }

    public void setRegist(boolean regist) {
        Regist = regist;
    }

    public boolean hasUnQualified() {
        return UnQualified;
    }

    public void setUnQualified(boolean unQualified) {
        UnQualified = unQualified;
    }

    public boolean isIncident() {
        return Incident;
    }
}
