package tw.pelrolio.android.bean.Search;

/**
 * 点位对象: an object checked at a point, with the number of its standards.
 */
public class PointObjectBean {
    private String SysObjID;
    private String ObjName;
    private String Remark;
    private int StandardNum;

    public String getSysObjId() {
        return SysObjID;
    }

    public String getObjName() {
        return ObjName;
    }

    public String getRemark() {
        return Remark;
    }

    public int getStandardNum() {
        return StandardNum;
    }
}
