/*
 * Holds the current task id and uses it to look up lines and the maintenance record in the
 * repository, passing results to the view. setTaskId must run first: it stores the id and asks the
 * view to reload, and loadDetail and openCheck both read data by that id.
 */
package tw.pelrolio.android.ui.Equipment.presenter.impl;

import tw.pelrolio.android.model.EquipmentModel;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.ui.Equipment.view.MaintenanceView;
import tw.pelrolio.android.ui.Equipment.presenter.EquipmentDetailPresenter;

public class EquipmentDetailPresenterImpl implements EquipmentDetailPresenter {
    private EquipmentModel repository;
    private MaintenanceView view;
    private UserManager userManager;

    /**
     * Null until setTaskId is called; each repository lookup in this class passes it as it stands.
     */
    private String taskId;

    public EquipmentDetailPresenterImpl(MaintenanceView view) {
        this.view = view;
        repository = RepositoryFactory.getInstance();
        userManager = UserManagerFactory.getInstance();
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
        view.reload();
    }

    @Override
    public void loadDetail() {
        view.showLines(repository.getLines(taskId));
    }

    @Override
    public void openCheck(EquipmentBean equipment) {
        //检查任务是否已完成以及是否已扫码
        EquipmentMaintenance equipmentMaintenance = repository.getMaintenance(taskId);
        // When the repository has no maintenance record for the task, nothing happens and no
        // message is shown.
        if (equipmentMaintenance != null) {
            // The completed-task test comes before the scan test, so a finished task that was
            // never scanned reports completion.
            if (equipmentMaintenance.isTaskRegisterState()) {
                view.showMsg("任务已完成,无法操作");
                return;
            }
            if (!equipmentMaintenance.isScan()) {
                view.showMsg("请先扫描机房二维码,再进行操作");
                return;
            }
            // A null equipment is ignored without a message, even after both checks pass.
            if (equipment != null) {
                view.openCheckPage(equipment);
            }
        }
    }
}
