/*
 * Screen contract for the inspection plan point list: loading and empty states, the point list,
 * delayed tasks and short messages.
 */
package tw.pelrolio.android.inspectionplan.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;

public interface InspectionPlanPointView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showPlanPoints(List<InspectionPlanPointBean> mBeanList);

    void postDelayed(Runnable runnable, long delayed);

    void showMsg(String mMsg);
}
