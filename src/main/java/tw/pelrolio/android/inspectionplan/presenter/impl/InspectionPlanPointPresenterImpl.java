/*
 * Drives the plan-point screen for one task. init checks and keeps the task id, and loadPoints
 * reads that task's points from the model and shows either them or the empty state. Scanning,
 * marking a point filed, registered or unqualified, and removal each write to the model and then
 * reload the whole list, so after each change the list shown comes from the store. The three marks
 * are refused with a prompt until the point has been scanned.
 */
package tw.pelrolio.android.inspectionplan.presenter.impl;

import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.entity.model.InspectionPlanModel;
import tw.pelrolio.android.entity.model.impl.InspectionPlanFactory;
import tw.pelrolio.android.inspectionplan.presenter.InspectionPlanPointPresenter;
import tw.pelrolio.android.inspectionplan.view.InspectionPlanPointView;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Works on the plan points stored by the download; each change is stored at once and the points
 * are shown again.
 */
public class InspectionPlanPointPresenterImpl implements InspectionPlanPointPresenter {
    private final InspectionPlanPointView view;
    private final InspectionPlanModel model;
    private String taskId;

    public InspectionPlanPointPresenterImpl(InspectionPlanPointView view) {
        this.view = view;
        this.model = InspectionPlanFactory.getInstance();
    }

    @Override
    public void init(String taskId) {
        if (StringUtils.isEmpty(taskId)) {
            view.showMsg("参数异常");
            view.showEmpty();
            return;
        }
        // Kept for every later loadPoints call, so init must succeed before any reload.
        this.taskId = taskId;
        loadPoints();
    }

    @Override
    public void loadPoints() {
        view.showLoading();
        List<InspectionPlanPointBean> points = model.getPlanPoints(taskId);
        view.hideLoading();
        if (points.isEmpty()) {
            view.showEmpty();
        } else {
            view.showPlanPoints(points);
        }
    }

    @Override
    public void scan(InspectionPlanPointBean point, String code) {
        // equals is called on the point's own code, so a null scanned code just counts as a
        // mismatch and nothing is saved.
        if (!point.getPointCode().equals(code)) {
            view.showMsg("扫描的二维码与该巡查点不符");
            return;
        }
        point.setScan(true);
        // Stores the moment of the successful scan as formatted text, in year-month-day
        // hour:minute:second order.
        point.setScanTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        model.savePlanPoint(point);
        view.showMsg("扫描成功");
        loadPoints();
    }

    @Override
    public void file(InspectionPlanPointBean point) {
        if (scanned(point)) {
            point.setHasFile(true);
            save(point);
        }
    }

    @Override
    public void regist(InspectionPlanPointBean point) {
        if (scanned(point)) {
            point.setRegist(true);
            save(point);
        }
    }

    @Override
    public void unqualified(InspectionPlanPointBean point) {
        if (scanned(point)) {
            point.setUnQualified(true);
            save(point);
        }
    }

    @Override
    public void remove(InspectionPlanPointBean point) {
        model.deletePlanPoint(point);
        loadPoints();
    }

    /**
     * Shows the prompt itself when the point is unscanned, so callers only need to branch on the
     * returned flag.
     */
    private boolean scanned(InspectionPlanPointBean point) {
        if (!point.isScan()) {
            view.showMsg("请先扫描巡查点");
        }
        return point.isScan();
    }

    private void save(InspectionPlanPointBean point) {
        model.savePlanPoint(point);
        loadPoints();
    }
}
