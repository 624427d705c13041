/*
 * Callbacks an equipment repair screen implements to set itself up, show messages, show a repair
 * list and end a load.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentRepairBean;

public interface EquipmentRepairView {
    void initView();

    void showMessage(String msg);

    void showRepairList(List<EquipmentRepairBean> list);

    void finishLoad();
}
