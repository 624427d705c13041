package tw.pelrolio.android.entity.model;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;

/**
 * Downloaded inspection plans and their results awaiting upload.
 */
public interface InspectionPlanModel {
    List<InspectionPlanBean> getUnuploadedInspectionPlans();

    List<InspectionPlanBean> getInspectionPlans();

    void clearInspectionPlans();
}
