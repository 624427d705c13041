package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A check standard of an inspection plan's object (downloaded with the plans), kept in the local database.
 */
@Table(name = "InspectionPlanObjectStandard")
public class InspectionPlanObjectStandardBean {
    @Column(name = "StandardId", isId = true, autoGen = false)
    private String StandardId;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "StandardName")
    private String StandardName;

    public String getStandardId() {
        return StandardId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public String getStandardName() {
        return StandardName;
    }
}
