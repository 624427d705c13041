package tw.pelrolio.android.bean.Main;

/**
 * A tile of the main menu: badge count, icon, title (funName, which also picks its action), title
 * colour (0: the default), and for server-built desktops the module's memo and code.
 */
public class MainInfoBean {
    public long count;
    public int icon;
    public String funName;
    public int textColor;
    public String memo;
    public String codes;

    public MainInfoBean(long count, int icon, String funName) {
        this.count = count;
        this.icon = icon;
        this.funName = funName;
    }

    public MainInfoBean(long count, int icon, String funName, int textColor) {
        this(count, icon, funName);
        this.textColor = textColor;
    }

    public MainInfoBean(long count, int icon, String funName, String memo, String codes) {
        this(count, icon, funName);
        this.memo = memo;
        this.codes = codes;
    }
}
