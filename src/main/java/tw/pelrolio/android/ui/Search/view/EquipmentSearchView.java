/*
 * Callbacks a screen implements to set itself up and show one equipment search result.
 */
package tw.pelrolio.android.ui.Search.view;

import tw.pelrolio.android.bean.Search.EquipmentSearchBean;

public interface EquipmentSearchView {
    void initView();

    void showEquipment(EquipmentSearchBean searchBean);
}
