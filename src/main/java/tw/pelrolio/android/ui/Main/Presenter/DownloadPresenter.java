/*
 * Contract between the task download screen and its logic. init sets the screen up,
 * initDownloadWork turns the server's overview into rows, exit decides whether to leave, and one
 * save method per kind of downloaded data hands that list to local storage.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import java.util.List;

import tw.pelrolio.android.bean.Download.DownloadWorkInfoBean;
import tw.pelrolio.android.bean.Other.Person;
import tw.pelrolio.android.bean.Other.Problem;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;

/**
 * The task download screen's presenter: lists the work offered and keeps each downloaded list.
 */
public interface DownloadPresenter {
    void init();

    /**
     * workInfo may be null; DownloadPresenterImpl then shows an empty list.
     */
    void initDownloadWork(DownloadWorkInfoBean workInfo);

    /** Leaves at once when all is downloaded, else asks first. */
    void exit();

    /**
     * Each save method takes one downloaded list whole and passes it to the model that keeps that
     * kind of data.
     */
    void saveQualityCheckList(List<QualityCheck> list);

    void saveQualityImprovementList(List<QualityImprovement> list);

    void savePersonList(List<Person> list);

    void saveProblemList(List<Problem> list);

    void saveEquipmentPatrolList(List<EquipmentPatrol> list);

    void saveEquipmentMaintenanceList(List<EquipmentMaintenance> list);

    void saveInspectionPlanList(List<InspectionPlanBean> list);

    /**
     * In DownloadPresenterImpl the four common lists share the line-room inspection model with the
     * inspections and rectifications.
     */
    void saveCommonRoomList(List<CommonRoomBean> list);

    void saveCommonUnitList(List<CommonUnitBean> list);

    void saveCommonGenreList(List<CommonGenreBean> list);

    void saveCommonObjectList(List<CommonObjectBean> list);

    void saveLineCaseList(List<LineRoomCause> list);

    /**
     * Besides storing the inspections, DownloadPresenterImpl also asks the view for the room list
     * here.
     */
    void saveRoomInspectionList(List<LineRoomInspectionBean> list);

    void seveLineRoomRectification(List<LineRoomRectificationBean> list);

    void saveInspectionStandardLsit(List<InspectionPlanObjectStandardBean> list);
}
