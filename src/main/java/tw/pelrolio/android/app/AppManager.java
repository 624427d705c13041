package tw.pelrolio.android.app;

/**
 * App-wide state: the community's order grabbing flag ("1": open) as the server last gave it, and
 * the push debug switch. (The main screens' title is the organisation name in AppConfig.)
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private volatile String robSingleFlag = "";
    private volatile boolean pushDebug;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public String getRobSingleFlag() {
        return robSingleFlag;
    }

    public void setRobSingleFlag(String robSingleFlag) {
        this.robSingleFlag = robSingleFlag;
    }

    public boolean isPushDebug() {
        return pushDebug;
    }

    public void setPushDebug(boolean pushDebug) {
        this.pushDebug = pushDebug;
    }
}
