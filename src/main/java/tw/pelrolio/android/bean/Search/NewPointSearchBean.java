package tw.pelrolio.android.bean.Search;

/**
 * 品质点位查询结果: a quality point of the user's community. SysPointID is the code its label
 * carries (what the scanner reads); PointCode is the code shown to the user.
 */
public class NewPointSearchBean {
    private String SysPointID;
    private String PointCode;
    private String PointName;
    private String Addr;

    public String getSysPointID() {
        return SysPointID;
    }

    public String getPointCode() {
        return PointCode;
    }

    public String getPointName() {
        return PointName;
    }

    public String getAddr() {
        return Addr;
    }
}
