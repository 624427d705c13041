package tw.pelrolio.android.model;

import java.util.List;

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
}
