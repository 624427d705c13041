package tw.pelrolio.android.bean.Other;

import java.io.Serializable;

/**
 * A node of the organisation tree: 2-character codes are regions, 4-character codes companies, and
 * longer codes communities, whose InPopedom is the community id.
 */
public class Community implements Serializable {
    private String OrganCode;
    private String OrganName;
    private String InPopedom;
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
