/*
 * Declares the menu lists for the main screen and three sub-screens, each returned as a list of
 * MainBean, together with one setter per tile badge count. Callers push each count in separately
 * before reading a menu list.
 */
package tw.pelrolio.android.model;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainBean;

/**
 * The menus of the main screen and its sub-screens, with the badge counts shown on their tiles.
 */
public interface MainEntityModel {
    List<MainBean> getMainMenus();

    List<MainBean> getCustomerMenus(boolean isUnderTakeContract);

    List<MainBean> getInternalManagementMenus();

    List<MainBean> getDecisionSupportMenus();

    void setQualityCheckCount(long count);

    void setQualityRectifyCount(long count);

    void setEquipmentMaintenanceCount(long count);

    void setUnreadSmsCount(long count);

    void setEquipmentInspectionCount(long count);

    void setUnassignedCount(long count);

    void setReportDispatchCount(long count);

    void setReportHandleCount(long count);

    void setReportRobCount(long count);

    void setReportWarningCount(long count);

    void setInspectionRectifyCount(long count);

    void setInspectionPlanCount(long count);

    void setInternalMessageCount(long count);

    /**
     * These three setters take int where the other counters take long, so a caller holding a long
     * count must narrow it.
     */
    void setExaminePlanCount(int examinePlanCount);

    void setExamineRectifyCount(int examineRectifyCount);

    void setGoldBrandCount(int goldBrandCount);

    void setOfficeApprovalCount(long count);

    void setBusinessApprovalCount(long count);
}
