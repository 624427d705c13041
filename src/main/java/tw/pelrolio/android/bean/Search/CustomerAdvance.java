package tw.pelrolio.android.bean.Search;

/**
 * 客户预交: one advance payment of a customer, with the house it is kept for.
 */
public class CustomerAdvance {
    private String PrecID;
    private String RoomSign;
    private String CostName;
    private double PrecAmount;
    private String PrecDate;
    private String UserName;

    public String getPrecId() {
        return PrecID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public String getCostName() {
        return CostName;
    }

    public double getPrecAmount() {
        return PrecAmount;
    }

    public String getPrecDate() {
        return PrecDate;
    }

    public String getUserName() {
        return UserName;
    }
}
