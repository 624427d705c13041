/*
 * Holds the server's description of the signed-in user in plain fields with getters and setters,
 * and UserManagerFactory keeps it as JSON through Gson. Gson matches JSON keys to these field
 * names as they are spelled, so renaming a field such as CommID changes which key is read and
 * written.
 */
package tw.pelrolio.android.entity.bean.user;

/**
 * The signed-in user as the server describes them, with the community chosen on this device.
 */
public class UserInfo {
    /**
     * An int, so if a stored JSON has no CommID key, the value reads back as 0.
     */
    private int CommID;
    private String OrganCode;
    private String OrganCorpCode;
    private String UserCode;
    private String UserName;
    private String LoginCode;
    private String MobileTel;
    /**
     * Saved with the other fields in the same JSON string of the "user" preferences.
     */
    private String PassWord;
    private String DepCode;

    public int getCommID() {
        return CommID;
    }

    public void setCommID(int commID) {
        this.CommID = commID;
    }

    public String getOrganCode() {
        return OrganCode;
    }

    public void setOrganCode(String organCode) {
        this.OrganCode = organCode;
    }

    public String getOrganCorpCode() {
        return OrganCorpCode;
    }

    public void setOrganCorpCode(String organCorpCode) {
        this.OrganCorpCode = organCorpCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        this.UserCode = userCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getLoginCode() {
        return LoginCode;
    }

    public void setLoginCode(String loginCode) {
        this.LoginCode = loginCode;
    }

    public String getMobileTel() {
        return MobileTel;
    }

    public void setMobileTel(String mobileTel) {
        this.MobileTel = mobileTel;
    }

    public String getPassWord() {
        return PassWord;
    }

    public void setPassWord(String passWord) {
        this.PassWord = passWord;
    }

    public String getDepCode() {
        return DepCode;
    }

    public void setDepCode(String depCode) {
        this.DepCode = depCode;
    }
}
