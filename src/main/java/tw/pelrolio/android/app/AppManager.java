package tw.pelrolio.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * App-wide state: the main screen's title (kept in the preferences), the community's order
 * grabbing flag ("1": open) as the server last gave it, and the push debug switch.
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

    private SharedPreferences preferences() {
        return x.app().getSharedPreferences("app_manager", Context.MODE_PRIVATE);
    }

    public String getRobSingleFlag() {
        return robSingleFlag;
    }

    public void setRobSingleFlag(String robSingleFlag) {
        this.robSingleFlag = robSingleFlag;
    }

    public String getTitle(String def) {
        return preferences().getString("title", def);
    }

    public void setTitle(String title) {
        preferences().edit().putString("title", title).apply();
    }

    public boolean isPushDebug() {
        return pushDebug;
    }

    public void setPushDebug(boolean pushDebug) {
        this.pushDebug = pushDebug;
    }
}
