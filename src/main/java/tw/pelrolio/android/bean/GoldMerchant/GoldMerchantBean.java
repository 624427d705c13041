/*
 * Holds one task summary row: the task id, plan name, task number, department and user names, and
 * an int state. Getters and setters copy references only, and no field is checked or derived.
 */
package tw.pelrolio.android.bean.GoldMerchant;

/**
 * <pre>
 * 描述：黄金商户Bean
 * </pre>
 */
public class GoldMerchantBean {

    private String TaskId;
    private String PlanName;
    private String TaskNO;
    private String TaskDepName;
    private String TaskUserName;
    /**
     * Primitive int, so a missing state reads as 0; the meaning of each state value is not defined
     * in this class.
     */
    private int PlanState;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String PlanName) {
        this.PlanName = PlanName;
    }

    public String getTaskNO() {
        return TaskNO;
    }

    public void setTaskNO(String TaskNO) {
        this.TaskNO = TaskNO;
    }

    public String getTaskDepName() {
        return TaskDepName;
    }

    public void setTaskDepName(String TaskDepName) {
        this.TaskDepName = TaskDepName;
    }

    public String getTaskUserName() {
        return TaskUserName;
    }

    public void setTaskUserName(String TaskUserName) {
        this.TaskUserName = TaskUserName;
    }

    public int getPlanState() {
        return PlanState;
    }

    public void setPlanState(int PlanState) {
        this.PlanState = PlanState;
    }
}
