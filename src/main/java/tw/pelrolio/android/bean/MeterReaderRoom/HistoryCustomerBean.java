package tw.pelrolio.android.bean.MeterReaderRoom;

/**
 * A former customer of a house, offered when the meter's owner is re-assigned.
 */
public class HistoryCustomerBean {
    private String CustID;
    private String CustName;

    public String getCustID() {
        return CustID;
    }

    public String getCustName() {
        return CustName;
    }
}
