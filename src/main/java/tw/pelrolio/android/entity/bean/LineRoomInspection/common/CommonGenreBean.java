package tw.pelrolio.android.entity.bean.LineRoomInspection.common;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A kind of object the line-room inspections check (e.g. 门窗), kept in the local database.
 */
@Table(name = "CommonGenre")
public class CommonGenreBean {
    @Column(name = "GenreId", isId = true, autoGen = false)
    private String GenreId;
    @Column(name = "GenreName")
    private String GenreName;

    public String getGenreId() {
        return GenreId;
    }

    public String getGenreName() {
        return GenreName;
    }
}
