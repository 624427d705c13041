/*
 * Holds one rectification record as read-only values, with getters and no setters, so its values
 * come only from whatever deserialises it. Because it is Serializable, the whole object can be put
 * into an Intent and read back out.
 */
package tw.pelrolio.android.inspectionplan.bean;

import java.io.Serializable;

/**
 * A rectification (整改) that an inspection found: its plan, incident and deadline (incident time
 * plus DispLimit hours while undispatched, DispType 0, else DealLimit hours), who deals with it and
 * its state (待整改, 已整改, 已验收). It travels to the detail screen in the extra "InspectionReformBean".
 */
public class InspectionReformBean implements Serializable {
    /**
     * These four ids match the parameters of InspectionPlanApi's rectification requests. The
     * result id is used by all three, the task id by return and accept, and the corrective user's
     * id and phone by return only.
     */
    private String InspectionResultID;
    private String InspectionTaskID;
    private String InspectionCorrectiveUserID;
    private String InspectionCorrectiveUserPhone;
    private String PlanName;
    /**
     * Dates and times are kept as the text received; nothing in this class parses or compares
     * them.
     */
    private String BeginTime;
    private String EndTime;
    private String IncidentNum;
    private String DealMan;
    private String IncidentDate;
    /**
     * The type stays 0 when no value is read into it, and 0 is also a meaningful type, so an
     * absent value cannot be told from a real 0.
     */
    private int DispType;
    /**
     * The limits are counts of hours kept as double, so a fraction such as 0.5 (half an hour)
     * survives; they default to 0.0.
     */
    private double DispLimit;
    private double DealLimit;
    /**
     * State is kept as received text; this class puts no rule on its values.
     */
    private String State;
    private String UpdateTime;
    private String Information;
    private String IncidentPoint;
    private String IncidentGenre;
    private String IncidentType;
    private String IncidentContent;
    private String CompleteTime;
    private String Area;

    public String getInspectionResultID() {
        return InspectionResultID;
    }

    public String getInspectionTaskID() {
        return InspectionTaskID;
    }

    public String getInspectionCorrectiveUserID() {
        return InspectionCorrectiveUserID;
    }

    public String getInspectionCorrectiveUserPhone() {
        return InspectionCorrectiveUserPhone;
    }

    public String getPlanName() {
        return PlanName;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getIncidentNum() {
        return IncidentNum;
    }

    public String getDealMan() {
        return DealMan;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public int getDispType() {
        return DispType;
    }

    public double getDispLimit() {
        return DispLimit;
    }

    public double getDealLimit() {
        return DealLimit;
    }

    public String getState() {
        return State;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getInformation() {
        return Information;
    }

    public String getIncidentPoint() {
        return IncidentPoint;
    }

    public String getIncidentGenre() {
        return IncidentGenre;
    }

    public String getIncidentType() {
        return IncidentType;
    }

    public String getIncidentContent() {
        return IncidentContent;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public String getArea() {
        return Area;
    }
}
