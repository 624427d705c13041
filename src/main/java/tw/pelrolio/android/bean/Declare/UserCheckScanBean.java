/*
 * Carries the result of one scan check: the person, the pass and its type, the community and room,
 * the last in/out record, the control settings and the release and warning outcome. The fields are
 * filled and read only through plain getters and setters, with no checks or derived values. The
 * two nested types are inner classes, not static ones, so Java code that creates them needs an
 * existing outer instance (outer.new ControlBean()). The class is not Serializable. Every field
 * keeps its capitalized name, and renaming one changes the name any reflection-based mapper sees.
 */
package tw.pelrolio.android.bean.Declare;

public class UserCheckScanBean {

    private String PassCardID;
    private String PersonName;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0; no
     * code here gives the codes a meaning.
     */
    private int Gender;
    private String IDNumber;
    private String Phone;
    private String Relation;
    private String PassNo;
    private String PassTypeCode;
    private String PassTypeName;
    private String CommID;
    private String RoomID;
    private String RoomSign;
    private String RoomName;
    /**
     * Null until set; nothing here creates a default record, so callers should check for null
     * before reading it.
     */
    private LastInOutRecordBean LastInOutRecord;
    private ControlBean Control;
    /**
     * Plain int flag with no defined values in this class; unset it defaults to 0.
     */
    private int CanRelease;
    /**
     * Int like CanRelease, also 0 when never set; WarningMessage below is a separate string and is
     * not tied to this value by any code here.
     */
    private int Warning;
    private String WarningMessage;

    public String getPassCardID() {
        return PassCardID;
    }

    public void setPassCardID(String PassCardID) {
        this.PassCardID = PassCardID;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String PersonName) {
        this.PersonName = PersonName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRelation() {
        return Relation;
    }

    public void setRelation(String Relation) {
        this.Relation = Relation;
    }

    public String getPassNo() {
        return PassNo;
    }

    public void setPassNo(String PassNo) {
        this.PassNo = PassNo;
    }

    public String getPassTypeCode() {
        return PassTypeCode;
    }

    public void setPassTypeCode(String PassTypeCode) {
        this.PassTypeCode = PassTypeCode;
    }

    public String getPassTypeName() {
        return PassTypeName;
    }

    public void setPassTypeName(String PassTypeName) {
        this.PassTypeName = PassTypeName;
    }

    public String getCommID() {
        return CommID;
    }

    public void setCommID(String CommID) {
        this.CommID = CommID;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String RoomID) {
        this.RoomID = RoomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String RoomSign) {
        this.RoomSign = RoomSign;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public LastInOutRecordBean getLastInOutRecord() {
        return LastInOutRecord;
    }

    public void setLastInOutRecord(LastInOutRecordBean LastInOutRecord) {
        this.LastInOutRecord = LastInOutRecord;
    }

    public ControlBean getControl() {
        return Control;
    }

    public void setControl(ControlBean Control) {
        this.Control = Control;
    }

    public int getCanRelease() {
        return CanRelease;
    }

    public void setCanRelease(int CanRelease) {
        this.CanRelease = CanRelease;
    }

    public int getWarning() {
        return Warning;
    }

    public void setWarning(int Warning) {
        this.Warning = Warning;
    }

    public String getWarningMessage() {
        return WarningMessage;
    }

    public void setWarningMessage(String WarningMessage) {
        this.WarningMessage = WarningMessage;
    }

    /**
     * Non-static inner class: each instance keeps a reference to the UserCheckScanBean it was made
     * from, and it cannot be created without one.
     */
    public class LastInOutRecordBean {

        private String ReleaseUser;
        private String ReleaseTime;
        private String ActionName;
        /**
         * The in and out counts are strings, so any arithmetic or comparison on them must parse
         * them first and deal with null or non-numeric text.
         */
        private String InCount;
        private String OutCount;

        public String getReleaseUser() {
            return ReleaseUser;
        }

        public void setReleaseUser(String ReleaseUser) {
            this.ReleaseUser = ReleaseUser;
        }

        public String getReleaseTime() {
            return ReleaseTime;
        }

        public void setReleaseTime(String ReleaseTime) {
            this.ReleaseTime = ReleaseTime;
        }

        public String getActionName() {
            return ActionName;
        }

        public void setActionName(String ActionName) {
            this.ActionName = ActionName;
        }

        public String getInCount() {
            return InCount;
        }

        public void setInCount(String InCount) {
            this.InCount = InCount;
        }

        public String getOutCount() {
            return OutCount;
        }

        public void setOutCount(String OutCount) {
            this.OutCount = OutCount;
        }
    }

    /**
     * Also a non-static inner class; its three settings are ints that default to 0 when not set.
     */
    public class ControlBean {

        private int InOutLimit;
        /**
         * No unit is stated here for this interval, and no code in this class reads it.
         */
        private int InOutWarningInterval;
        private int CollectHealthData;

        public int getInOutLimit() {
            return InOutLimit;
        }

        public void setInOutLimit(int InOutLimit) {
            this.InOutLimit = InOutLimit;
        }

        public int getInOutWarningInterval() {
            return InOutWarningInterval;
        }

        public void setInOutWarningInterval(int InOutWarningInterval) {
            this.InOutWarningInterval = InOutWarningInterval;
        }

        public int getCollectHealthData() {
            return CollectHealthData;
        }

        public void setCollectHealthData(int CollectHealthData) {
            this.CollectHealthData = CollectHealthData;
        }
    }
}
