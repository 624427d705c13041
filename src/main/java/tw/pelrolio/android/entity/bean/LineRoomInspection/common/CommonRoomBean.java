package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A house of the community that the line-room inspections (查验计划) visit, kept in the local database.
 */
@Table(name = "CommonRoom")
public class CommonRoomBean {
    @Column(name = "RoomID", isId = true, autoGen = false)
    private String RoomID;
    @Column(name = "RoomSign")
    private String RoomSign;
    @Column(name = "UnitId")
    private String UnitId;

    public String getRoomID() {
        return RoomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getUnitId() {
        return UnitId;
    }
}
