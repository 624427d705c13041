/*
 * Callbacks an equipment main screen implements to set itself up, show messages, show a list of
 * records and end a load.
 */
package tw.pelrolio.android.ui.Search.view;

import java.util.List;

import tw.pelrolio.android.bean.Search.EquipmentMainBean;

public interface EquipmentMainView {
    void initView();

    void showMessage(String msg);

    void showEquipmentMainList(List<EquipmentMainBean> list);

    void finishLoad();
}
