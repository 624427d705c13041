/*
 * Callbacks a material lookup screen implements, covering warehouses, supply names, supply numbers
 * and material info, each as a single record or a list. It also covers the loading, error, empty
 * and reset states and the end of a load. Two methods return answers: whether more items remain
 * and whether a refresh is under way. Supply-number errors have their own method, separate from
 * the general showError.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.MaterialInfoBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNameBean;
import tw.pelrolio.android.bean.Search.MaterialSuppliesNumBean;
import tw.pelrolio.android.bean.Search.MaterialWareHouseBean;

public interface MaterialView {
    void initView();

    void showMessage(String msg);

    void showWareHouseList(List<MaterialWareHouseBean> wareHouseBeans);

    void showSuppliesName(MaterialSuppliesNameBean suppliesNameBean);

    void showSuppliesNum(MaterialSuppliesNumBean suppliesNumBean);

    void showWareHouse(MaterialWareHouseBean wareHouseBean);

    void showLoading();

    void showError(String msg);

    void showSuppliesNameList(List<MaterialSuppliesNameBean> list);

    boolean hasMore();

    void showSuppliesNumError(String msg);

    void showSuppliesNumList(List<MaterialSuppliesNumBean> list);

    boolean isRefreshing();

    void showMaterialInfoList(List<MaterialInfoBean> list);

    void hideLoading();

    void resetList();

    void showEmpty();

    void finishLoad();
}
