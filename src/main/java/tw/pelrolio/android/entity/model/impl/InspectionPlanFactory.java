package tw.pelrolio.android.entity.model.impl;

import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.model.InspectionPlanModel;

/**
 * Gives the one InspectionPlanModel, kept in the local database.
 */
public final class InspectionPlanFactory {
    private static final InspectionPlanModel INSTANCE = new InspectionPlanModel() {
        private final DatabaseManager db = DatabaseManager.getInstance();

        @Override
        public List<InspectionPlanBean> getUnuploadedInspectionPlans() {
            return db.findAll(InspectionPlanBean.class, "TaskRegisterState", true);
        }

        @Override
        public List<InspectionPlanBean> getInspectionPlans() {
            return db.findAll(InspectionPlanBean.class, null, null);
        }

        @Override
        public void clearInspectionPlans() {
            db.deleteAll(InspectionPlanBean.class);
        }

        @Override
        public void saveInspectionPlanList(List<InspectionPlanBean> list) {
            db.deleteAll(InspectionPlanBean.class);
            db.saveAll(list);
        }

        @Override
        public void saveInspectionStandardLsit(List<InspectionPlanObjectStandardBean> list) {
            db.deleteAll(InspectionPlanObjectStandardBean.class);
            db.saveAll(list);
        }
    };

    private InspectionPlanFactory() {
    }

    public static InspectionPlanModel getInstance() {
        return INSTANCE;
    }
}
