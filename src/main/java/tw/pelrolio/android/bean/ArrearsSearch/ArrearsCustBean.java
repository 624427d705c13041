package tw.pelrolio.android.bean.ArrearsSearch;

/**
 * A customer of the community, offered as a filter of the arrears search.
 */
public class ArrearsCustBean {
    private String CustID;
    private String CustName;

    public String getCustID() {
        return CustID;
    }

    public String getCustName() {
        return CustName;
    }
}
