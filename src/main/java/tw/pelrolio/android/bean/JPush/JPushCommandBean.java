package tw.pelrolio.android.bean.JPush;

/**
 * The payload of an opened push notification: the command names the report screen to open.
 */
public class JPushCommandBean {
    private String command;

    public String getCommand() {
        return command;
    }
}
