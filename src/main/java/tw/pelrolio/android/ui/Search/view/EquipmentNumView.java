/*
 * Callbacks an equipment-number screen implements. They cover setup, messages and errors, loading,
 * progress and no-content visibility, single or listed number records, equipment search results
 * and the end of a load. Both visibility methods take an int value.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentNumBean;
import tw.pelrolio.android.bean.Search.EquipmentSearchBean;

public interface EquipmentNumView {
    void initView();

    void setProgressVisible(int visible);

    void showMessage(String msg);

    void showEquipmentNumList(List<EquipmentNumBean> list);

    void showEquipmentNum(EquipmentNumBean numBean);

    void showLoading();

    void setNoContentVisible(int visible);

    void showError(String msg);

    void showEquipmentList(List<EquipmentSearchBean> list);

    void finishLoad();
}
