package tw.pelrolio.android.bean.ArrearsSearch;

/**
 * A letter sent to a customer about arrears.
 */
public class ArrearsSendBean {
    private String SendDate;
    private String LetterContent;
    private String Result;

    public String getSendDate() {
        return SendDate;
    }

    public String getLetterContent() {
        return LetterContent;
    }

    public String getResult() {
        return Result;
    }
}
