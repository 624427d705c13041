/*
 * Holds one contact row for display. Every field is a string exposed through a getter, and nothing
 * in the class sets them, so an unfilled field reads as null.
 */
package tw.pelrolio.android.bean.Search;

/**
 * 通讯录: one staff member's department, post and ways to reach them.
 */
public class CommunicationInfoBean {
    private String DepName;
    private String RoleName;
    private String UserName;
    private String MobileTel;
    private String EmployeeCode;
    private String Email;

    public String getDepName() {
        return DepName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public String getUserName() {
        return UserName;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public String getEmployeeCode() {
        return EmployeeCode;
    }

    public String getEmail() {
        return Email;
    }
}
