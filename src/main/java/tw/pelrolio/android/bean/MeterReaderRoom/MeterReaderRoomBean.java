/*
 * Holds one meter's record as strings and moves it between screens as a Parcelable. writeToParcel
 * writes the twenty fields one by one, and the Parcel constructor reads them back in the same
 * order. CREATOR is the entry point the platform calls to rebuild the record. Setters let screens
 * edit the record, and nothing here parses, checks or computes the numbers it holds.
 */
package tw.pelrolio.android.bean.MeterReaderRoom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meter with its last reading: a house's meter (with the house and its owner) or a public meter
 * of the community (no house, no owner). Handed to the reading input under the extra "RoomBean".
 * Degrees, dosages and amounts are numbers written as text; MeterType is "1" water, "2" power,
 * "3" gas; ListDate is "yyyy-MM-dd HH:mm"; IsAudit "0" is not frozen.
 */
public class MeterReaderRoomBean implements Parcelable {
    /**
     * Every field is a String, numbers and dates included, so one writeString/readString pair per
     * field is enough. A missing value travels through the parcel as null.
     */
    private String MeterID;
    private String RoomID;
    private String RoomSign;
    /**
     * The owner fields go with RoomID. On a public meter all three are absent, so code reading
     * them must allow for that.
     */
    private String OwnerCustID;
    private String OwnerCustName;
    private String MeterSign;
    private String MeterName;
    private String MeterType;
    private String Ratio;
    private String StartDegree;
    private String EndDegree;
    private String ExtraDosage;
    private String OldDosage;
    private String Dosage;
    private String TotalDosage;
    private String ListDate;
    private String Price;
    private String Amount;
    private String MeterHint;
    private String IsAudit;

    /**
     * Leaves every field null, so the record is then filled through its setters.
     */
    public MeterReaderRoomBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later value into the wrong field; for example, Ratio's
     * value would land in StartDegree.
     */
    protected MeterReaderRoomBean(Parcel in) {
        MeterID = in.readString();
        RoomID = in.readString();
        RoomSign = in.readString();
        OwnerCustID = in.readString();
        OwnerCustName = in.readString();
        MeterSign = in.readString();
        MeterName = in.readString();
        MeterType = in.readString();
        Ratio = in.readString();
        StartDegree = in.readString();
        EndDegree = in.readString();
        ExtraDosage = in.readString();
        OldDosage = in.readString();
        Dosage = in.readString();
        TotalDosage = in.readString();
        ListDate = in.readString();
        Price = in.readString();
        Amount = in.readString();
        MeterHint = in.readString();
        IsAudit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout. Parcel.writeString accepts null, so
        // unset fields need no guard.
        dest.writeString(MeterID);
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(OwnerCustID);
        dest.writeString(OwnerCustName);
        dest.writeString(MeterSign);
        dest.writeString(MeterName);
        dest.writeString(MeterType);
        dest.writeString(Ratio);
        dest.writeString(StartDegree);
        dest.writeString(EndDegree);
        dest.writeString(ExtraDosage);
        dest.writeString(OldDosage);
        dest.writeString(Dosage);
        dest.writeString(TotalDosage);
        dest.writeString(ListDate);
        dest.writeString(Price);
        dest.writeString(Amount);
        dest.writeString(MeterHint);
        dest.writeString(IsAudit);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record holds no file descriptors.
        return 0;
    }

    /**
     * The platform looks up this field by name to rebuild records from a Parcel, so it must stay
     * public static final and named CREATOR.
     */
    public static final Creator<MeterReaderRoomBean> CREATOR = new Creator<MeterReaderRoomBean>() {
        @Override
        public MeterReaderRoomBean createFromParcel(Parcel in) {
            return new MeterReaderRoomBean(in);
        }

        @Override
        public MeterReaderRoomBean[] newArray(int size) {
            // Used when a whole array of records is unparcelled. It returns an empty array of the
            // requested size for the platform to fill.
            return new MeterReaderRoomBean[size];
        }
    };

    /**
     * The accessors below read and write fields directly, with no parsing or checks. Callers
     * convert the numeric text themselves and must handle null or empty values.
     */
    public String getMeterID() {
        return MeterID;
    }

    public void setMeterID(String meterID) {
        this.MeterID = meterID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        this.RoomID = roomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        this.RoomSign = roomSign;
    }

    public String getOwnerCustID() {
        return OwnerCustID;
    }

    public void setOwnerCustID(String ownerCustID) {
        this.OwnerCustID = ownerCustID;
    }

    public String getOwnerCustName() {
        return OwnerCustName;
    }

    public void setOwnerCustName(String ownerCustName) {
        this.OwnerCustName = ownerCustName;
    }

    public String getMeterSign() {
        return MeterSign;
    }

    public void setMeterSign(String meterSign) {
        this.MeterSign = meterSign;
    }

    public String getMeterName() {
        return MeterName;
    }

    public void setMeterName(String meterName) {
        this.MeterName = meterName;
    }

    public String getMeterType() {
        return MeterType;
    }

    /**
     * The value is not checked against the three known codes, so an unknown code is stored and
     * parcelled like any other.
     */
    public void setMeterType(String meterType) {
        this.MeterType = meterType;
    }

    public String getRatio() {
        return Ratio;
    }

    public void setRatio(String ratio) {
        this.Ratio = ratio;
    }

    public String getStartDegree() {
        return StartDegree;
    }

    public void setStartDegree(String startDegree) {
        this.StartDegree = startDegree;
    }

    public String getEndDegree() {
        return EndDegree;
    }

    public void setEndDegree(String endDegree) {
        this.EndDegree = endDegree;
    }

    public String getExtraDosage() {
        return ExtraDosage;
    }

    public void setExtraDosage(String extraDosage) {
        this.ExtraDosage = extraDosage;
    }

    public String getOldDosage() {
        return OldDosage;
    }

    public void setOldDosage(String oldDosage) {
        this.OldDosage = oldDosage;
    }

    public String getDosage() {
        return Dosage;
    }

    public void setDosage(String dosage) {
        this.Dosage = dosage;
    }

    public String getTotalDosage() {
        return TotalDosage;
    }

    public void setTotalDosage(String totalDosage) {
        this.TotalDosage = totalDosage;
    }

    public String getListDate() {
        return ListDate;
    }

    public void setListDate(String listDate) {
        this.ListDate = listDate;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        this.Price = price;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        this.Amount = amount;
    }

    public String getMeterHint() {
        return MeterHint;
    }

    public void setMeterHint(String meterHint) {
        this.MeterHint = meterHint;
    }

    public String getIsAudit() {
        return IsAudit;
    }

    /**
     * Stored as given. Only "0" has a defined meaning, and nothing here restricts other values.
     */
    public void setIsAudit(String isAudit) {
        this.IsAudit = isAudit;
    }
}
