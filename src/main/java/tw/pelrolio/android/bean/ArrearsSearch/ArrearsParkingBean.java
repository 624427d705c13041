package tw.pelrolio.android.bean.ArrearsSearch;

/**
 * A parking space of the community, offered as a filter of the arrears search.
 */
public class ArrearsParkingBean {
    private String CarparkID;
    private String CarparkName;

    public String getCarparkID() {
        return CarparkID;
    }

    public String getCarparkName() {
        return CarparkName;
    }
}
