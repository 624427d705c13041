package tw.pelrolio.android.entity.bean.inspectionplan;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A check standard of an object at a point of the downloaded inspection plans, kept in the local
 * database.
 */
@Table(name = "InspectionPlanObjectStandard")
public class InspectionPlanObjectStandardBean {
    @Column(name = "StandardId", isId = true, autoGen = false)
    private String StandardId;
    @Column(name = "PointCode")
    private String PointCode;
    @Column(name = "ObjId")
    private String ObjId;
    @Column(name = "ObjName")
    private String ObjName;
    @Column(name = "CheckStandard")
    private String CheckStandard;
    @Column(name = "Score")
    private String Score;

    public String getStandardId() {
        return StandardId;
    }
}
