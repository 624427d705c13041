package tw.pelrolio.android.bean.Other;

/**
 * A published version of the app: its name, its number and where to download it.
 */
public class UpdateInfo {
    private String VersionName;
    private int VersionCode;
    private String Url;

    public String getVersionName() {
        return VersionName;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public String getUrl() {
        return Url;
    }
}
