package tw.pelrolio.android.bean.BlueToothOpenDoor;

/**
 * A door the user holds a card for.
 */
public class YindaOpenDoorBean {
    private String DoorID;
    private String DoorName;

    public String getDoorID() {
        return DoorID;
    }

    public String getDoorName() {
        return DoorName;
    }
}
