/*
 * A read-only record of one urge-fee entry. Every field, the dates included, is kept as text
 * exactly as it arrives.
 */
package tw.pelrolio.android.bean.ArrearsSearch;

/**
 * An urge-fee record of a customer: a registered arrears reason with its follow-up.
 */
public class ArrearsHurryBean {
    /**
     * HurryDate and ArrearsTime are strings, so any sorting or date formatting is left to the
     * screen.
     */
    private String HurryDate;
    private String ReasonName;
    private String LinkMan;
    private String Content;
    private String ArrearsTime;
    private String UserName;

    public String getHurryDate() {
        return HurryDate;
    }

    public String getReasonName() {
        return ReasonName;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public String getContent() {
        return Content;
    }

    public String getArrearsTime() {
        return ArrearsTime;
    }

    public String getUserName() {
        return UserName;
    }
}
