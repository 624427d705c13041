package tw.pelrolio.android.entity.model;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;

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
}
