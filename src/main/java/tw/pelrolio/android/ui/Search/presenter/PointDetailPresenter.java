/*
 * Reads the point IDs from the launching intent. When both are present, it sets up the action bar
 * and builds the tabs with them.
 */
package tw.pelrolio.android.ui.Search.presenter;

import android.content.Intent;

import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.Search.contract.CustomerInfoContract;

public class PointDetailPresenter implements CustomerInfoContract.Presenter {

    private CustomerInfoContract.View view;

    private UserManager dataSource;

    private String sysPointId;
    private String pointId;

    public PointDetailPresenter(CustomerInfoContract.View view) {
        this.view = view;
        dataSource = UserManagerFactory.getInstance();
    }

    @Override
    public void handleIntent(Intent intent) {
        sysPointId = intent.getStringExtra("SysPointID");
        pointId = intent.getStringExtra("PointID");
        // Both extras are required. A missing one shows "参数异常", asks the view to exit and stops.
        if (sysPointId == null) {
            view.showMsg("参数异常");
            view.exit();
            return;
        }
        if (pointId == null) {
            view.showMsg("参数异常");
            view.exit();
            return;
        }
        // initTab takes pointId first and sysPointId second, the reverse of the order in which the
        // extras are read above.
        view.initActionBar();
        view.initTab(pointId, sysPointId);
    }
}
