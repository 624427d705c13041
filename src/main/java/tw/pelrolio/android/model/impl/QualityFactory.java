/*
 * Provides a single QualityModel stored through DatabaseManager. Each list save deletes its table
 * before inserting, so the store holds only the latest download, and an empty list leaves the
 * table empty. Results awaiting upload are the tasks whose TaskRegisterState is true.
 */
package tw.pelrolio.android.model.impl;

import java.util.List;

import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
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
            // Unuploaded here means recorded: the rows whose TaskRegisterState is true, with no
            // separate upload flag.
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
            // Removes only the two task tables; the person and problem lists stay until their own
            // saves replace them.
            db.deleteAll(QualityCheck.class, QualityImprovement.class);
        }

        @Override
        public void saveQualityCheckList(List<QualityCheck> list) {
            // The delete comes first so that tasks from an earlier download do not mix with the
            // new ones.
            db.deleteAll(QualityCheck.class);
            db.saveAll(list);
        }

        @Override
        public void saveQualityImprovementList(List<QualityImprovement> list) {
            db.deleteAll(QualityImprovement.class);
            db.saveAll(list);
        }

        @Override
        public void savePersonList(List<Person> list) {
            db.deleteAll(Person.class);
            db.saveAll(list);
        }

        @Override
        public void saveProblemList(List<Problem> list) {
            db.deleteAll(Problem.class);
            db.saveAll(list);
        }
    };

    private QualityFactory() {
    }

    public static QualityModel getInstance() {
        return INSTANCE;
    }
}
