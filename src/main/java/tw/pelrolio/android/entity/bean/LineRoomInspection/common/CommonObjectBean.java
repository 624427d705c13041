package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An object of a kind that the line-room inspections check, kept in the local database.
 */
@Table(name = "CommonObject")
public class CommonObjectBean {
    @Column(name = "ObjectId", isId = true, autoGen = false)
    private String ObjectId;
    @Column(name = "ObjectName")
    private String ObjectName;
    @Column(name = "GenreId")
    private String GenreId;

    public String getObjectId() {
        return ObjectId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public String getGenreId() {
        return GenreId;
    }
}
