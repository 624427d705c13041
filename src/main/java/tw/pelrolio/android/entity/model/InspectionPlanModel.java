package tw.pelrolio.android.entity.model;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

/**
 * Downloaded inspection plans and their results awaiting upload.
 */
public interface InspectionPlanModel {
    List<InspectionPlanBean> getUnuploadedInspectionPlans();

    List<InspectionPlanBean> getInspectionPlans();

    void clearInspectionPlans();

    /** Stores downloaded plans with their points (a plan's Points). */
    void saveInspectionPlanList(List<InspectionPlanBean> plans);

    /** Stores the downloaded check standards of the plans' point objects. */
    void saveInspectionStandardLsit(List<InspectionPlanObjectStandardBean> standards);

    InspectionPlanBean getInspectionPlan(String taskId);

    /** The plan's points in their order. */
    List<InspectionPlanPointBean> getPlanPoints(String taskId);

    /** Stores the point's results; its plan's counts and state follow them and await upload. */
    void savePlanPoint(InspectionPlanPointBean point);

    /** Takes the point out of its plan; the plan's counts follow. */
    void deletePlanPoint(InspectionPlanPointBean point);
}
