/*
 * Contract for the door list presenter. It lists the actions the view triggers and the callbacks
 * through which loaded communities, doors, the LiLin door and the permission grant reach the
 * presenter.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter;

import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.LiLinDoorBean;
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;

public interface DoorListPresenter {

    void init();

    void loadDoorList();

    void chooseProject();

    void scanDoors();

    void openDoor();

    void onCommunityListLoaded(List<Community> communityList);

    void onDoorListLoaded(List<YindaOpenDoorBean> doorList);

    void onLiLinDoorLoaded(LiLinDoorBean doorBean);

    void selectCommunity(Community community);

    void onLocationPermissionGranted();
}
