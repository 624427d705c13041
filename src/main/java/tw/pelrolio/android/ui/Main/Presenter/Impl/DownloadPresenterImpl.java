/*
 * Wires the download screen to four local models. The quality, equipment and inspection-plan
 * models come from shared factory instances, while the line-room model is built here from the
 * Context. initDownloadWork builds the row list in a fixed order, skips kinds whose count is null,
 * and pushes the list to the view even when it is empty. Each save method delegates to one model
 * call, and saveRoomInspectionList also asks the view for the room list. exit leaves the choice
 * between leaving and asking to the view's isDownloaded answer.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Download.DownloadNewBean;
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
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanObjectStandardBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.model.InspectionPlanModel;
import tw.pelrolio.android.entity.model.impl.InspectionPlanFactory;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.model.EquipmentModel;
import tw.pelrolio.android.model.QualityModel;
import tw.pelrolio.android.model.impl.QualityFactory;
import tw.pelrolio.android.ui.Main.Presenter.DownloadPresenter;
import tw.pelrolio.android.ui.Main.View.DownloadView;

/**
 * Turns the server's overview into one row a kind of work (the kinds it offers), and keeps each
 * downloaded list in the local model the task screens and the main screen's badges read.
 */
public class DownloadPresenterImpl implements DownloadPresenter {
    /**
     * The presenter keeps no state of its own beyond these references.
     */
    private final DownloadView mView;
    private final QualityModel mQualityModel;
    private final EquipmentModel mEquipmentModel;
    private final InspectionPlanModel mInspectionPlanModel;
    /**
     * Unlike the other three models, this one is not taken from a factory: each presenter builds
     * its own instance.
     */
    private final LineRoomInspectionModel mLineRoomModel;

    /**
     * The Context is used only to build the line-room model.
     */
    public DownloadPresenterImpl(DownloadView view, Context context) {
        this.mView = view;
        this.mQualityModel = QualityFactory.getInstance();
        this.mEquipmentModel = RepositoryFactory.getInstance();
        this.mInspectionPlanModel = InspectionPlanFactory.getInstance();
        this.mLineRoomModel = new LineRoomInspectionModel(context);
    }

    @Override
    public void init() {
        // The bar and the list are set up before the view is asked for the work on offer.
        mView.initActionBar();
        mView.initRecyclerView();
        mView.initDownloadWork();
    }

    @Override
    public void initDownloadWork(DownloadWorkInfoBean workInfo) {
        // Rows follow this fixed order whatever the server sends. A null workInfo leaves the list
        // empty, and the empty list is still passed to setDownloadWork.
        List<DownloadNewBean> rows = new ArrayList<>();
        if (workInfo != null) {
            addRow(rows, DownloadNewBean.TYPE_QUALITY_CHECK, "品质核查", workInfo.getQualityCheckCount());
            addRow(rows, DownloadNewBean.TYPE_QUALITY_IMPROVEMENT, "品质整改", workInfo.getQualityImprovementCount());
            addRow(rows, DownloadNewBean.TYPE_EQUIPMENT_PATROL, "设备巡检", workInfo.getEquipmentPatrolCount());
            addRow(rows, DownloadNewBean.TYPE_EQUIPMENT_MAINTENANCE, "设备维保", workInfo.getEquipmentMaintenanceCount());
            addRow(rows, DownloadNewBean.TYPE_INSPECTION_PLAN, "巡查计划", workInfo.getInspectionPlanCount());
            addRow(rows, DownloadNewBean.TYPE_LINE_ROOM_INSPECTION, "查验计划", workInfo.getLineRoomInspectionCount());
            addRow(rows, DownloadNewBean.TYPE_LINE_ROOM_RECTIFICATION, "查验整改", workInfo.getLineRoomRectificationCount());
        }
        mView.setDownloadWork(rows);
    }

    /**
     * A null count drops the kind, while 0 still gives a row. For example, patrol null and
     * maintenance 3 give only the maintenance row, with count 3.
     */
    private static void addRow(List<DownloadNewBean> rows, int type, String name, Integer count) {
        if (count != null) {
            rows.add(new DownloadNewBean(type, name, count));
        }
    }

    @Override
    public void exit() {
        if (mView.isDownloaded()) {
            mView.exit();
        } else {
            mView.showExitDialog();
        }
    }

    /**
     * Quality check, improvement, person and problem lists all go to the same quality model.
     */
    @Override
    public void saveQualityCheckList(List<QualityCheck> list) {
        mQualityModel.saveQualityCheckList(list);
    }

    @Override
    public void saveQualityImprovementList(List<QualityImprovement> list) {
        mQualityModel.saveQualityImprovementList(list);
    }

    @Override
    public void savePersonList(List<Person> list) {
        mQualityModel.savePersonList(list);
    }

    @Override
    public void saveProblemList(List<Problem> list) {
        mQualityModel.saveProblemList(list);
    }

    /**
     * Patrol and maintenance lists go to the equipment model obtained from RepositoryFactory.
     */
    @Override
    public void saveEquipmentPatrolList(List<EquipmentPatrol> list) {
        mEquipmentModel.saveEquipmentPatrolList(list);
    }

    @Override
    public void saveEquipmentMaintenanceList(List<EquipmentMaintenance> list) {
        mEquipmentModel.saveEquipmentMaintenanceList(list);
    }

    /**
     * Plans and their object standards (saveInspectionStandardLsit) share the inspection-plan
     * model.
     */
    @Override
    public void saveInspectionPlanList(List<InspectionPlanBean> list) {
        mInspectionPlanModel.saveInspectionPlanList(list);
    }

    /**
     * The four common lists, the inspections and the rectifications all go to this presenter's own
     * line-room model.
     */
    @Override
    public void saveCommonRoomList(List<CommonRoomBean> list) {
        mLineRoomModel.saveCommonRoomList(list);
    }

    @Override
    public void saveCommonUnitList(List<CommonUnitBean> list) {
        mLineRoomModel.saveCommonUnitList(list);
    }

    @Override
    public void saveCommonGenreList(List<CommonGenreBean> list) {
        mLineRoomModel.saveCommonGenreList(list);
    }

    @Override
    public void saveCommonObjectList(List<CommonObjectBean> list) {
        mLineRoomModel.saveCommonObjectList(list);
    }

    @Override
    public void saveLineCaseList(List<LineRoomCause> list) {
        // The line case list is stored through the model's saveLineRoomCauseList.
        mLineRoomModel.saveLineRoomCauseList(list);
    }

    /** The houses the inspections visit come with them: asked for once the inspections are kept. */
    @Override
    public void saveRoomInspectionList(List<LineRoomInspectionBean> list) {
        mLineRoomModel.saveLineRoomInspectionList(list);
        mView.getLinerRoomList();
    }

    @Override
    public void seveLineRoomRectification(List<LineRoomRectificationBean> list) {
        mLineRoomModel.saveLineRoomRectificationList(list);
    }

    @Override
    public void saveInspectionStandardLsit(List<InspectionPlanObjectStandardBean> list) {
        mInspectionPlanModel.saveInspectionStandardLsit(list);
    }
}
