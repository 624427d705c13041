package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A cause a line-room inspection can record for a fault, kept in the local database.
 */
@Table(name = "LineRoomCause")
public class LineRoomCause {
    @Column(name = "CauseId", isId = true, autoGen = false)
    private String CauseId;
    @Column(name = "CauseName")
    private String CauseName;

    public String getCauseId() {
        return CauseId;
    }

    public String getCauseName() {
        return CauseName;
    }
}
