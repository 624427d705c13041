/*
 * Holds one customer record for display. All ten fields are strings read through getters only, so
 * a screen must turn the Sex code into a label itself, and any field left unfilled returns null.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 客户基本信息: one customer's file as the customer lookup's basic tab shows it. Sex is the code
 * "0" for male, "1" for female.
 */
public class CustomerBasic {
    private String CustID;
    private String CustTypeName;
    private String CustName;
    /**
     * This is text, not an int, so a check must compare strings, for example "0".equals(getSex()).
     */
    private String Sex;
    private String PaperCode;
    private String FixedTel;
    private String MobilePhone;
    private String Address;
    private String PostCode;
    private String Recipient;

    public String getCustId() {
        return CustID;
    }

    public String getCustTypeName() {
        return CustTypeName;
    }

    public String getCustName() {
        return CustName;
    }

    public String getSex() {
        return Sex;
    }

    public String getPaperCode() {
        return PaperCode;
    }

    public String getFixedTel() {
        return FixedTel;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getAddress() {
        return Address;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getRecipient() {
        return Recipient;
    }
}
