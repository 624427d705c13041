/*
 * Loads the standards for one object ID taken from the launching intent. handleIntent sets up the
 * action bar first. It then either shows a message and exits when "SysObjID" is missing, or sets
 * up the refresh and list views and loads. loadStandards reuses the stored ID on refresh, and
 * onStandardsLoaded shows either the list or the no-content view.
 */
package tw.pelrolio.android.ui.Search.presenter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.PointStandardBean;
import tw.pelrolio.android.ui.Search.contract.PointStandardContract;

public class PointStandardPresenter implements PointStandardContract.Presenter {

    private PointStandardContract.View view;

    private String sysObjId;
    private int page = 1;
    private int pageSize = 10;

    public PointStandardPresenter(PointStandardContract.View view) {
        this.view = view;
    }

    @Override
    public void handleIntent(Intent intent) {
        view.initActionBar();
        sysObjId = intent.getStringExtra("SysObjID");
        if (sysObjId == null) {
            view.showMsg("参数异常");
            view.exit();
        } else {
            view.initMaterialRefresh();
            view.initRecyclerView();
            loadStandards();
        }
    }

    @Override
    public void loadStandards() {
        view.getStandardList(sysObjId);
    }

    @Override
    public void onStandardsLoaded(List<PointStandardBean> list) {
        // A null list becomes an empty one, so the no-content view is shown instead of failing.
        if (list == null) list = new ArrayList<>();
        view.setNoContentVisible(list.size() == 0 ? View.VISIBLE : View.GONE);
        view.setDataList(list);
    }
}
