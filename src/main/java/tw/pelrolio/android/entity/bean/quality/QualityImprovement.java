package tw.pelrolio.android.entity.bean.quality;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A downloaded quality rectification task (品质整改), kept in the local database. TaskRegisterState: a result is recorded here and awaits upload.
 */
@Table(name = "QualityImprovement")
public class QualityImprovement {
    @Column(name = "TaskId", isId = true, autoGen = false)
    private String TaskId;
    @Column(name = "TaskRegisterState")
    private boolean TaskRegisterState;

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
}
