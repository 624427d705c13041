/*
 * Holds one door-setup record: a list of door strings and a list of room entries, each entry
 * holding three number strings. Both classes implement Serializable, so a whole record, with its
 * lists and entries, can go through Java serialization as one object graph. Getters and setters
 * only pass references; no copy or validation is made.
 */
package tw.pelrolio.android.bean.BlueToothOpenDoor;

import java.io.Serializable;
import java.util.List;

public class LiLinDoorBean implements Serializable {

    private List<String> DoorList;
    private List<RoomConfigBean> RoomConfig;

    public List<String> getDoorList() {
        return DoorList;
    }

    public void setDoorList(List<String> DoorList) {
        this.DoorList = DoorList;
    }

    public List<RoomConfigBean> getRoomConfig() {
        return RoomConfig;
    }

    public void setRoomConfig(List<RoomConfigBean> RoomConfig) {
        this.RoomConfig = RoomConfig;
    }

    /**
     * Being static, an entry has no hidden link to an enclosing record, so it can be built and
     * serialized on its own.
     */
    public static class RoomConfigBean implements Serializable {

        private String CallNum;
        private String BlueNum;
        private String QRCodeNum;

        public String getCallNum() {
            return CallNum;
        }

        public void setCallNum(String CallNum) {
            this.CallNum = CallNum;
        }

        public String getBlueNum() {
            return BlueNum;
        }

        public void setBlueNum(String BlueNum) {
            this.BlueNum = BlueNum;
        }

        public String getQRCodeNum() {
            return QRCodeNum;
        }

        public void setQRCodeNum(String QRCodeNum) {
            this.QRCodeNum = QRCodeNum;
        }
    }
}
