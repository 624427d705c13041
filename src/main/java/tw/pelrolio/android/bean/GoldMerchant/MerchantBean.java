/*
 * Holds one merchant check point of a task and can be passed between Android components as a
 * Parcelable. writeToParcel writes the nine fields in a fixed order, and the protected
 * constructor, called through CREATOR, reads them back in that same order. Adding, removing or
 * reordering a field therefore has to be done in both places at once, or every value after the
 * change will be read into the wrong field.
 */
package tw.pelrolio.android.bean.GoldMerchant;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantBean implements Parcelable {

    private String TaskId;
    private String TaskPointId;
    private String MerchantName;
    private String CommName;
    private String PointCode;
    private String DidTime;
    private int PointState;
    private String RoomSigns;
    private String RegionNames;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }

    public String getTaskPointId() {
        return TaskPointId;
    }

    public void setTaskPointId(String TaskPointId) {
        this.TaskPointId = TaskPointId;
    }

    public String getMerchantName() {
        return MerchantName;
    }

    public void setMerchantName(String MerchantName) {
        this.MerchantName = MerchantName;
    }

    public String getCommName() {
        return CommName;
    }

    public void setCommName(String CommName) {
        this.CommName = CommName;
    }

    public String getPointCode() {
        return PointCode;
    }

    public void setPointCode(String PointCode) {
        this.PointCode = PointCode;
    }

    public String getDidTime() {
        return DidTime;
    }

    public void setDidTime(String DidTime) {
        this.DidTime = DidTime;
    }

    public int getPointState() {
        return PointState;
    }

    public void setPointState(int PointState) {
        this.PointState = PointState;
    }

    public String getRoomSigns() {
        return RoomSigns;
    }

    public void setRoomSigns(String RoomSigns) {
        this.RoomSigns = RoomSigns;
    }

    public String getRegionNames() {
        return RegionNames;
    }

    public void setRegionNames(String RegionNames) {
        this.RegionNames = RegionNames;
    }

    /**
     * Returns the same static creator instance each time; nothing is created here.
     */
    public static Parcelable.Creator<MerchantBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds the creator through this public static field named CREATOR, so the name and
     * modifiers must stay as they are.
     */
    public static final Parcelable.Creator<MerchantBean> CREATOR = new Parcelable.Creator<MerchantBean>() {
        @Override
        public MerchantBean createFromParcel(Parcel in) {
            // Delegates all field reading to the protected constructor, which expects the parcel
            // to be positioned at this object's first string.
            return new MerchantBean(in);
        }

        @Override
        public MerchantBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new MerchantBean[size];
        }
    };

    /**
     * Reads eight strings and one int in the order writeToParcel wrote them; a null string written
     * by writeString comes back as null from readString.
     */
    protected MerchantBean(Parcel in) {
        TaskId = in.readString();
        TaskPointId = in.readString();
        MerchantName = in.readString();
        CommName = in.readString();
        PointCode = in.readString();
        DidTime = in.readString();
        // PointState is the seventh item and the only int; if it moved in one method but not the
        // other, an int would be read from string data and the fields after it would shift.
        PointState = in.readInt();
        RoomSigns = in.readString();
        RegionNames = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the parcel constructor exactly.
        dest.writeString(TaskId);
        dest.writeString(TaskPointId);
        dest.writeString(MerchantName);
        dest.writeString(CommName);
        dest.writeString(PointCode);
        dest.writeString(DidTime);
        dest.writeInt(PointState);
        dest.writeString(RoomSigns);
        dest.writeString(RegionNames);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors needing special handling.
        return 0;
    }
}
