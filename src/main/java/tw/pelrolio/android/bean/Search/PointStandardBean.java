/*
 * Holds one standard row for display, read through getters only.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 对象标准: one check standard of a point object.
 */
public class PointStandardBean {
    private String CheckStandard;
    private String Code;
    private String Professional;
    private String TaskType;
    /**
     * This is text, not a number, so a caller adding up scores must parse it first and handle a
     * null or non-numeric value.
     */
    private String Score;

    public String getCheckStandard() {
        return CheckStandard;
    }

    public String getCode() {
        return Code;
    }

    public String getProfessional() {
        return Professional;
    }

    public String getTaskType() {
        return TaskType;
    }

    public String getScore() {
        return Score;
    }
}
