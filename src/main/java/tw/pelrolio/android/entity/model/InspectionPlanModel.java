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

    /** Keeps the downloaded list in place of the former one. */
    void saveInspectionPlanList(List<InspectionPlanBean> list);

    void saveInspectionStandardList(List<InspectionPlanObjectStandardBean> list);
}
