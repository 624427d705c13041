package tw.pelrolio.android.bean.Linepayment;

/**
 * The summary of the fees to pay: their sum, the period they cover (dates as
 * "yyyy-MM-dd HH:mm:ss"), the community and the fee names.
 */
public class PaymentDetailBean {
    private double Amount;
    private String FeesStateDate;
    private String FeesEndDate;
    private String CommName;
    private String CostName;

    public double getAmount() {
        return Amount;
    }

    public String getFeesStateDate() {
        return FeesStateDate;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }

    public String getCommName() {
        return CommName;
    }

    public String getCostName() {
        return CostName;
    }
}
