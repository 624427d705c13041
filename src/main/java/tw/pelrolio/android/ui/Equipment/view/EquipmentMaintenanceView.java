/*
 * Declares what an equipment maintenance screen must offer the code that drives it: setup of its
 * list, scan input and action bar; messages, progress, maintenance records, a space id and four
 * work counts; resource ids for the floating button and the day, week, more and other backgrounds;
 * and navigation to equipment, line, screening and scan screens.
 */
package tw.pelrolio.android.ui.Equipment.view;

import java.util.List;

import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;

public interface EquipmentMaintenanceView {

    void initRecyclerView();

    void initEtScanResult();

    void initActionBar();

    void showMsg(String msg);

    void setProgressVisible(boolean visible);

    void setList(List<EquipmentMaintenance> list);

    void setSpaceId(String spaceId);

    void setNoContentVisible(int visible);

    void initWorkCount(String countAll,String countDay, String count7Day, String count30Day);

    void setFabSrc(int resId);

    void setDayBg(int resId);

    void setWeekBg(int resId);

    void setMoreBg(int resId);

    void setOtherBg(int resId);

    void toEquipmentActivity(String assetsId);

    void toEquipmentLineActivity(EquipmentBean bean);

    void toScreeningActivity(int type, boolean isRefresh);

    void toScanView(int requestCode);

}
