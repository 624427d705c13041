/*
 * Holds the username, password, net and corpId typed at login, all set once in the constructor
 * with no setters, so a changed account needs a new instance; UserManagerFactory stores it as
 * JSON.
 */
package tw.pelrolio.android.entity.bean.user;

/**
 * The account typed at login, kept to sign in again.
 */
public class LoginUser {
    private String username;
    private String password;
    private String net;
    private String corpId;

    public LoginUser(String username, String password, String net, String corpId) {
        this.username = username;
        this.password = password;
        this.net = net;
        this.corpId = corpId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getNet() {
        return net;
    }

    public String getCorpId() {
        return corpId;
    }
}
