package tw.pelrolio.android.model.impl;

import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.model.QualityModel;

/**
 * Gives the one QualityModel, kept in the local database.
 */
public final class QualityFactory {
    private static final QualityModel INSTANCE = new QualityModel() {
        private final DatabaseManager db = DatabaseManager.getInstance();

        @Override
        public List<QualityCheck> getUnuploadedQualityChecks() {
            return db.findAll(QualityCheck.class, "TaskRegisterState", true);
        }

        @Override
        public List<QualityImprovement> getUnuploadedQualityImprovements() {
            return db.findAll(QualityImprovement.class, "TaskRegisterState", true);
        }

        @Override
        public long getQualityCheckCount() {
            return db.count(QualityCheck.class);
        }

        @Override
        public long getQualityImprovementCount() {
            return db.count(QualityImprovement.class);
        }

        @Override
        public void clearQualityTasks() {
            db.deleteAll(QualityCheck.class, QualityImprovement.class);
        }
    };

    private QualityFactory() {
    }

    public static QualityModel getInstance() {
        return INSTANCE;
    }
}
