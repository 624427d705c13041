package tw.pelrolio.android.inspectionplan.presenter;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

/**
 * The points of one stored plan and the actions on them: scan (the scanned code must be the
 * point's), archive file, register, unqualified, which need the point scanned first, and remove.
 */
public interface InspectionPlanPointPresenter {
    void init(String taskId);

    void loadPoints();

    void scan(InspectionPlanPointBean point, String code);

    void file(InspectionPlanPointBean point);

    void regist(InspectionPlanPointBean point);

    void unqualified(InspectionPlanPointBean point);

    void remove(InspectionPlanPointBean point);
}
