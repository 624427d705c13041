/*
 * Screen side of the door list. It covers the setup steps, the requests it makes for the
 * presenter, and the display hooks the presenter drives.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList.view;

import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.LiLinDoorBean;
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;

/**
 * 门禁设备列表界面
 */
public interface DoorListView {

    void initTitleBar();

    void exit();

    void initRefreshView();

    void initListener();

    void initRecyclerView();

    void initJsSDK();

    void getProject();

    void getDoorCardList(String cellId, String cmmntid);

    void getLiLinDoorList(String cmmntId);

    void showProjectList(List<Community> communityList);

    /**
     * The presenter reads this as whether to go on to checkPermission.
     */
    boolean checkBleStatus();

    void startJsScan();

    void setYindaOpenDoorList(List<YindaOpenDoorBean> doorList);

    /**
     * Takes a View visibility constant; the presenter passes View.VISIBLE or View.GONE.
     */
    void setIncludeContentVisible(int visible);

    void checkPermission();

    void setIsOpenning(boolean isOpenning);

    void LiLinOpenDoor(LiLinDoorBean doorBean);

    void setProgressVisible(boolean visible);
}
