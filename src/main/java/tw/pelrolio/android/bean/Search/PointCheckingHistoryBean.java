/*
 * Holds one past check of a point for a history list. Time, checker, object, result and remark are
 * all plain strings, so any sorting or date handling happens in the caller.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 检查记录: one check made at a point, newest first.
 */
public class PointCheckingHistoryBean {
    private String CheckTime;
    private String CheckMan;
    private String ObjName;
    private String CheckResult;
    private String Remark;

    public String getCheckTime() {
        return CheckTime;
    }

    public String getCheckMan() {
        return CheckMan;
    }

    public String getObjName() {
        return ObjName;
    }

    public String getCheckResult() {
        return CheckResult;
    }

    public String getRemark() {
        return Remark;
    }
}
