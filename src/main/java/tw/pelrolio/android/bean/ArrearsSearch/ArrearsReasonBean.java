package tw.pelrolio.android.bean.ArrearsSearch;

/**
 * An arrears reason the server offers; TypeCode "0" is the screen's placeholder.
 */
public class ArrearsReasonBean {
    private String TypeCode;
    private String TypeName;

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }
}
