package tw.pelrolio.android.bean.Declare;

import java.util.List;

/**
 * The in/out purposes to pick from: one list for going in, one for going out.
 */
public class SelectGoalBean {
    private List<String> InPurpose;
    private List<String> OutPurpose;

    public List<String> getInPurpose() {
        return InPurpose;
    }

    public List<String> getOutPurpose() {
        return OutPurpose;
    }
}
