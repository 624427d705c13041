/*
 * The search form fills this value through its setters. Because it holds only strings and ints,
 * Serializable is enough to carry it to the results screen with no extra code.
 */
package tw.pelrolio.android.bean.ArrearsSearch;

import java.io.Serializable;

/**
 * The criteria of an arrears search, handed from the search form to the results screen. Filters
 * that are not chosen are empty strings; the two flags are 1 to leave out customers already urged
 * or sent a letter.
 */
public class ArrearsSearchBean implements Serializable {
    /**
     * Customer, room and parking space each come as an ID and name pair. Each setter sets only its
     * own field, so the caller must keep both halves of a pair in step.
     */
    private String CustId;
    private String CustName;
    private String RoomID;
    private String RoomSign;
    private String CarparkID;
    private String CarparkName;
    /**
     * Dates are kept as text and are not checked here, so a FromDate later than ToDate is passed
     * on unchanged.
     */
    private String FromDate;
    private String ToDate;
    /**
     * Both flags start at 0 like any int field, so a new bean excludes nothing until a flag is set
     * to 1.
     */
    private int ExcludeUrged;
    private int ExcludeLetter;

    public String getCustId() {
        return CustId;
    }

    public void setCustId(String custId) {
        CustId = custId;
    }

    public String getCustName() {
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomID) {
        RoomID = roomID;
    }

    public String getRoomSign() {
        return RoomSign;
    }

    public void setRoomSign(String roomSign) {
        RoomSign = roomSign;
    }

    public String getCarparkID() {
        return CarparkID;
    }

    public void setCarparkID(String carparkID) {
        CarparkID = carparkID;
    }

    public String getCarparkName() {
        return CarparkName;
    }

    public void setCarparkName(String carparkName) {
        CarparkName = carparkName;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public int getExcludeUrged() {
        return ExcludeUrged;
    }

    public void setExcludeUrged(int excludeUrged) {
        ExcludeUrged = excludeUrged;
    }

    public int getExcludeLetter() {
        return ExcludeLetter;
    }

    public void setExcludeLetter(int excludeLetter) {
        ExcludeLetter = excludeLetter;
    }
}
