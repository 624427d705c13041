package tw.pelrolio.android.bean.Other;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A problem type of the quality checks (downloaded with them), kept in the local database.
 */
@Table(name = "Problem")
public class Problem {
    @Column(name = "ProblemId", isId = true, autoGen = false)
    private String ProblemId;
    @Column(name = "ProblemName")
    private String ProblemName;

    public String getProblemId() {
        return ProblemId;
    }

    public String getProblemName() {
        return ProblemName;
    }
}
