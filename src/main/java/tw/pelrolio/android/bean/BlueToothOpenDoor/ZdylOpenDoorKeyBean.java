package tw.pelrolio.android.bean.BlueToothOpenDoor;

/**
 * A Bluetooth door key of the user: the lock's name and address.
 */
public class ZdylOpenDoorKeyBean {
    private String LockName;
    private String LockMac;

    public String getLockName() {
        return LockName;
    }

    public String getLockMac() {
        return LockMac;
    }
}
