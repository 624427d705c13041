/*
 * Carries one picked house and its owner between screens as a Parcelable. writeToParcel flattens
 * the eleven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. A caller building one by hand can set only the room id, room sign
 * and customer id; nothing else in the class sets the other fields.
 */
package tw.pelrolio.android.bean.Report;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A house chosen in the house picker, with its place (building, unit, floor) and its owner; handed
 * back to the caller under the extra "JhRoomSignBean".
 */
public class RoomSignBean implements Parcelable {
    private String RoomID;
    private String RoomSign;
    private String RoomName;
    private String BuildName;
    private String UnitName;
    private String FloorName;
    private String CustID;
    private String CustName;
    /**
     * Kept as an int, so it is the one field written with writeInt; it is 0 when never set.
     */
    private int Sex;
    private String PaperCode;
    private String MobilePhone;

    public RoomSignBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. A field read out of turn shifts every later
     * value, and the int read for Sex would then consume a string slot.
     */
    protected RoomSignBean(Parcel in) {
        RoomID = in.readString();
        RoomSign = in.readString();
        RoomName = in.readString();
        BuildName = in.readString();
        UnitName = in.readString();
        FloorName = in.readString();
        CustID = in.readString();
        CustName = in.readString();
        Sex = in.readInt();
        PaperCode = in.readString();
        MobilePhone = in.readString();
    }

    /**
     * A field added to the class needs a write here and a read at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RoomID);
        dest.writeString(RoomSign);
        dest.writeString(RoomName);
        dest.writeString(BuildName);
        dest.writeString(UnitName);
        dest.writeString(FloorName);
        dest.writeString(CustID);
        dest.writeString(CustName);
        dest.writeInt(Sex);
        dest.writeString(PaperCode);
        dest.writeString(MobilePhone);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The framework calls this to rebuild the bean from an Intent extra or Bundle; newArray sizes
     * arrays of them.
     */
    public static final Creator<RoomSignBean> CREATOR = new Creator<RoomSignBean>() {
        @Override
        public RoomSignBean createFromParcel(Parcel in) {
            return new RoomSignBean(in);
        }

        @Override
        public RoomSignBean[] newArray(int size) {
            return new RoomSignBean[size];
        }
    };

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public String getBuildName() {
        return BuildName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public String getFloorName() {
        return FloorName;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getCustName() {
        return CustName;
    }

    public int getSex() {
        return Sex;
    }

    public String getPaperCode() {
        return PaperCode;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }
}
