package tw.pelrolio.android.entity.bean.news;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A news item of the user's community as the server lists it, kept in the local database.
 */
@Table(name = "NewsInfo")
public class NewsInfoBean {
    @Column(name = "NewsId", isId = true, autoGen = false)
    private String NewsId;
    @Column(name = "Title")
    private String Title;
    @Column(name = "IsRead")
    private boolean IsRead;

    public String getNewsId() {
        return NewsId;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isRead() {
        return IsRead;
    }
}
