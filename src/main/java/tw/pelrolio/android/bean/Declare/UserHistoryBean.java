/*
 * A read-only record of one pass in or out. All five fields, time and temperature included, are
 * kept as text as received.
 */
package tw.pelrolio.android.bean.Declare;

/**
 * One in/out record of a pass card.
 */
public class UserHistoryBean {
    private String ReleaseTime;
    private String ActionName;
    private String ReleaseUser;
    private String Purpose;
    private String Temperature;

    public String getReleaseTime() {
        return ReleaseTime;
    }

    public String getActionName() {
        return ActionName;
    }

    public String getReleaseUser() {
        return ReleaseUser;
    }

    public String getPurpose() {
        return Purpose;
    }

    public String getTemperature() {
        return Temperature;
    }
}
