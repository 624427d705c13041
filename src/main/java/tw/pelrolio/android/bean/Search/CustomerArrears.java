/*
 * Holds one arrears row: its period dates are kept as strings and its amounts as doubles. The
 * class has getters only, so values are filled from outside it, and an amount never filled reads
 * as 0.0.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 客户欠费: one unpaid fee of a customer, with the house it is charged on.
 */
public class CustomerArrears {
    private String FeesID;
    private String RoomSign;
    private String CostName;
    /**
     * Start and end of the billing period, kept as unparsed text.
     */
    private String FeesStateDate;
    private String FeesEndDate;
    private double DueAmount;
    private double LateAmount;

    public String getFeesId() {
        return FeesID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getCostName() {
        return CostName;
    }

    public String getFeesStateDate() {
        return FeesStateDate;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }

    public double getDueAmount() {
        return DueAmount;
    }

    public double getLateAmount() {
        return LateAmount;
    }
}
