/*
 * Provides one shared InspectionPlanModel, an anonymous class over the DatabaseManager singleton
 * that stores plans, their points and the check standards as rows. Saving or deleting a point
 * triggers recount, which reads the plan and its stored points back, rebuilds the four counts,
 * moves the plan from state 0 to 1 once any point is scanned, and flags the plan for upload. For
 * this to work, a point's plan must already be stored before the point is saved or deleted.
 */
package tw.pelrolio.android.entity.model.impl;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.model.InspectionPlanModel;

/**
 * Gives the one InspectionPlanModel, kept in the local database.
 */
public final class InspectionPlanFactory {
    /**
     * Built when the class loads, so DatabaseManager.getInstance() is called at that time as well.
     */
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
            // Clears the three tables together, so no points or standards are left behind without
            // their plans.
            db.deleteAll(InspectionPlanBean.class, InspectionPlanPointBean.class, InspectionPlanObjectStandardBean.class);
        }

        @Override
        public void saveInspectionPlanList(List<InspectionPlanBean> plans) {
            // Plans are saved first, then each plan's points; a plan whose Points is null saves no
            // points.
            db.saveAll(plans);
            for (InspectionPlanBean plan : plans) {
                if (plan.getPoints() != null) {
                    for (InspectionPlanPointBean point : plan.getPoints()) {
                        // Points are tagged with their plan's TaskId before saving, because
                        // getPlanPoints and recount find points by that column.
                        point.setTaskId(plan.getTaskId());
                    }
                    db.saveAll(plan.getPoints());
                }
            }
        }

        @Override
        public void saveInspectionStandardLsit(List<InspectionPlanObjectStandardBean> standards) {
            db.saveAll(standards);
        }

        @Override
        public InspectionPlanBean getInspectionPlan(String taskId) {
            List<InspectionPlanBean> plans = db.findAll(InspectionPlanBean.class, "TaskId", taskId);
            // Returns the first match, or null when no stored plan has that id.
            return plans.isEmpty() ? null : plans.get(0);
        }

        @Override
        public List<InspectionPlanPointBean> getPlanPoints(String taskId) {
            try {
                // Uses the xUtils selector directly to order by Sort; a DbException is rethrown as
                // an unchecked IllegalStateException.
                List<InspectionPlanPointBean> points = db.getDb().selector(InspectionPlanPointBean.class)
                        .where("TaskId", "=", taskId).orderBy("Sort").findAll();
                // The selector may return null when no rows match, so an empty list is given
                // instead and callers can loop without a check.
                return points == null ? new ArrayList<InspectionPlanPointBean>() : points;
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void savePlanPoint(InspectionPlanPointBean point) {
            db.saveAll(Collections.singletonList(point));
            // recount looks up the plan by the point's TaskId, so that plan must already be
            // stored.
            recount(point.getTaskId());
        }

        @Override
        public void deletePlanPoint(InspectionPlanPointBean point) {
            try {
                db.getDb().deleteById(InspectionPlanPointBean.class, point.getTaskPointId());
            } catch (DbException e) {
                throw new IllegalStateException(e);
            }
            // recount runs after the delete, so the removed point is no longer counted.
            recount(point.getTaskId());
        }

        /** Counts the plan's stored points again; a scanned point starts the plan, a change awaits upload. */
        private void recount(String taskId) {
            InspectionPlanBean plan = getInspectionPlan(taskId);
            // Example: a scanned must-check point, an unscanned must-check point and a scanned
            // other point give must 2, mustDone 1, other 1 and otherDone 1.
            int must = 0, other = 0, mustDone = 0, otherDone = 0;
            for (InspectionPlanPointBean point : getPlanPoints(taskId)) {
                if (point.getIsMustCheck() == 1) {
                    must++;
                    mustDone += point.isScan() ? 1 : 0;
                } else {
                    other++;
                    otherDone += point.isScan() ? 1 : 0;
                }
            }
            plan.setCounts(must, other, mustDone, otherDone);
            // Only moves state 0 to 1; a plan already at 1 or 2 keeps its state, and with no
            // scanned point the state is left alone.
            if (mustDone + otherDone > 0 && plan.getPlanState() < 1) {
                plan.setPlanState(1);
            }
            // Set on every save or delete of a point, even when the counts are unchanged, so
            // getUnuploadedInspectionPlans then lists the plan.
            plan.setTaskRegisterState(true);
            db.saveAll(Collections.singletonList(plan));
        }
    };

    private InspectionPlanFactory() {
    }

    public static InspectionPlanModel getInstance() {
        return INSTANCE;
    }
}
