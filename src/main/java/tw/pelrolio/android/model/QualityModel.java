package tw.pelrolio.android.model;

import java.util.List;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;

/**
 * Downloaded quality tasks and their results awaiting upload.
 */
public interface QualityModel {
    List<QualityCheck> getUnuploadedQualityChecks();

    List<QualityImprovement> getUnuploadedQualityImprovements();

    long getQualityCheckCount();

    long getQualityImprovementCount();

    void clearQualityTasks();

    /** Keeps the downloaded list in place of the former one; so do the other saves. */
    void saveQualityCheckList(List<QualityCheck> list);

    void saveQualityImprovementList(List<QualityImprovement> list);

    void savePersonList(List<Person> list);

    void saveProblemList(List<Problem> list);
}
