/*
 * Keeps the search key for the point-object list. searchObjects checks the key, sets up the
 * refresh and list views and requests data; loadObjects repeats the request with the stored key;
 * onObjectsLoaded shows either the empty view or the list.
 */
package tw.pelrolio.android.ui.Search.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.Search.PointObjectBean;
import tw.pelrolio.android.ui.Search.contract.ObjectContract;

public class PointObjectPresenter implements ObjectContract.Presenter {

    private ObjectContract.View view;

    private String keyword;

    public PointObjectPresenter(ObjectContract.View view) { this.view = view; }

    @Override
    public void searchObjects(String key) {
        if (key == null) { // 缺失参数
            view.showMsg("参数异常");
            return;
        }
        // Stored so that pull-to-refresh can reload without the key being passed in again.
        keyword = key;
        view.initMaterialRefresh();
        view.initRecyclerView();
        loadObjects();
    }

    @Override
    public void onObjectsLoaded(List<PointObjectBean> list) {
        // A null list is treated as empty, so the view shows the empty state instead of failing.
        if (list == null) list = new ArrayList<>();
        view.setEmptyVisible(list.size() == 0 ? View.VISIBLE : View.GONE);
        view.showObjectList(list);
    }

    @Override
    public void loadObjects() {
        view.requestObjects(keyword);
    }
}
