package tw.pelrolio.android.bean.Other;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A node of the organisation tree: 2-character codes are regions, 4-character codes companies, and
 * longer codes communities, whose InPopedom is the community id. Kept in the local database
 * (CommunityModel).
 */
@Table(name = "Community")
public class Community implements Serializable {
    @Column(name = "OrganCode", isId = true, autoGen = false)
    private String OrganCode;
    @Column(name = "OrganName")
    private String OrganName;
    @Column(name = "InPopedom")
    private String InPopedom;
    @Column(name = "EABProjectCode")
    private String EABProjectCode;

    public String getOrganCode() {
        return OrganCode;
    }

    public String getOrganName() {
        return OrganName;
    }

    public String getInPopedom() {
        return InPopedom;
    }

    public String getEABProjectCode() {
        return EABProjectCode;
    }
}
