package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * A downloaded inspection plan (巡查计划), kept in the local database. TaskRegisterState: a result is recorded here and awaits upload.
 * The counts are those of its stored points: must-check points, the other points
 * and how many of each are scanned. PlanState: 0 接受, 1 已开始, 2 已完成. Points comes with the
 * download and is stored as rows of its own.
 */
@Table(name = "InspectionPlan")
public class InspectionPlanBean {
    @Column(name = "TaskId", isId = true, autoGen = false)
    private String TaskId;
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;
    @Column(name = "PlanName")
    private String PlanName;
    @Column(name = "BeginTime")
    private String BeginTime;
    @Column(name = "EndTime")
    private String EndTime;
    @Column(name = "PlanState")
    private int PlanState;
    @Column(name = "OtherPointPercentage")
    private int OtherPointPercentage;
    @Column(name = "MustCheckPointCount")
    private int MustCheckPointCount;
    @Column(name = "OtherCheckPointCount")
    private int OtherCheckPointCount;
    @Column(name = "CompleteMustCheckPointCount")
    private int CompleteMustCheckPointCount;
    @Column(name = "CompleteOtherCheckPointCount")
    private int CompleteOtherCheckPointCount;
    private List<InspectionPlanPointBean> Points;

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

    public String getPlanName() {
        return PlanName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public int getPlanState() {
        return PlanState;
    }

    public void setPlanState(int planState) {
        PlanState = planState;
    }

    /** The count of the other (not must-check) points. */
    public int getOtherCheckPointCount() {
        return OtherCheckPointCount;
    }

    public int getOtherPointPercentage() {
        return OtherPointPercentage;
    }

    public int getMustCheckPointCount() {
        return MustCheckPointCount;
    }

    public int getCompleteMustCheckPointCount() {
        return CompleteMustCheckPointCount;
    }

    public int getCompleteOtherCheckPointCount() {
        return CompleteOtherCheckPointCount;
    }

    /** Sets the four counts. */
    public void setCounts(int mustCheck, int otherCheck, int completeMustCheck, int completeOtherCheck) {
        MustCheckPointCount = mustCheck;
        OtherCheckPointCount = otherCheck;
        CompleteMustCheckPointCount = completeMustCheck;
        CompleteOtherCheckPointCount = completeOtherCheck;
    }

    public List<InspectionPlanPointBean> getPoints() {
        return Points;
    }
}
