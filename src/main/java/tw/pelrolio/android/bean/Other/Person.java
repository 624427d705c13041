package tw.pelrolio.android.bean.Other;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A staff member of the community (downloaded with the quality checks: who a rectification can go to), kept in the local database.
 */
@Table(name = "Person")
public class Person {
    @Column(name = "UserCode", isId = true, autoGen = false)
    private String UserCode;
    @Column(name = "UserName")
    private String UserName;

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }
}
