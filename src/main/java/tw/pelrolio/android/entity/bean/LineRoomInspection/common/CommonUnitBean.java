package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A building unit of the community for the line-room inspections, kept in the local database.
 */
@Table(name = "CommonUnit")
public class CommonUnitBean {
    @Column(name = "UnitId", isId = true, autoGen = false)
    private String UnitId;
    @Column(name = "UnitName")
    private String UnitName;

    public String getUnitId() {
        return UnitId;
    }

    public String getUnitName() {
        return UnitName;
    }
}
