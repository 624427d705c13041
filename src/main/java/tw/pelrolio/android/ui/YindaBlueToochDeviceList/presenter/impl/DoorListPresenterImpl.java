/*
 * Holds the phone number and community ID that the door requests use. Both start from the
 * signed-in user, and the community ID is replaced when another community is selected. Opening a
 * door takes two steps. scanDoors or openDoor records which way to open, and the view checks
 * Bluetooth and asks for permission. onLocationPermissionGranted then reads that flag and either
 * fetches the LiLin doors or starts a JsBle scan. The list callbacks pass data to the view and
 * switch the empty placeholder.
 */
package tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.impl;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.bean.BlueToothOpenDoor.LiLinDoorBean;
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.presenter.DoorListPresenter;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.view.DoorListView;

/**
 * Door list of the chosen community (the user's own at first), the community switch, and the two
 * ways to open: the JsBle search and, on shaking, the LiLin door list handed to the access SDK.
 * Both go through the Bluetooth and location permission checks first.
 */
public class DoorListPresenterImpl implements DoorListPresenter {
    private DoorListView view;
    private String cellId;      //手机号
    private String cmmntId;     //项目ID
    private boolean openByShake;    //权限通过后：true 摇一摇开门，false 搜索开门

    public DoorListPresenterImpl(DoorListView view) {
        this.view = view;
        // With no signed-in user, both IDs stay null and are passed to the view as null.
        UserInfo userInfo = UserManagerFactory.getInstance().getUserInfo();
        if (userInfo != null) {
            cellId = userInfo.getMobileTel();
            cmmntId = String.valueOf(userInfo.getCommID());
        }
    }

    @Override
    public void init() {
        view.initTitleBar();
        view.initRefreshView();
        view.initListener();
        view.initRecyclerView();
        view.initJsSDK();
    }

    @Override
    public void loadDoorList() {
        view.getDoorCardList(cellId, cmmntId);
    }

    @Override
    public void chooseProject() {
        view.getProject();
    }

    @Override
    public void scanDoors() {
        openByShake = false;
        // When Bluetooth is not ready, the flow stops here and the permission step never runs.
        if (view.checkBleStatus()) {
            view.checkPermission();
        }
    }

    @Override
    public void openDoor() {
        openByShake = true;
        if (view.checkBleStatus()) {
            view.checkPermission();
        } else {
            // Unlike scanDoors, a Bluetooth refusal here also tells the view that opening has
            // stopped.
            view.setIsOpenning(false);
        }
    }

    @Override
    public void onCommunityListLoaded(List<Community> communityList) {
        // Only communities (codes longer than a company's 4 characters) have doors.
        List<Community> communities = new ArrayList<>();
        for (Community community : communityList) {
            // An organ code of "0101" (4 characters) is dropped, "010101" (6) is kept, and a null
            // code is dropped.
            if (community.getOrganCode() != null && community.getOrganCode().length() > 4) {
                communities.add(community);
            }
        }
        view.showProjectList(communities);
    }

    @Override
    public void onDoorListLoaded(List<YindaOpenDoorBean> doorList) {
        view.setYindaOpenDoorList(doorList);
        // The empty placeholder shows for a null or empty list and hides otherwise.
        view.setIncludeContentVisible(doorList == null || doorList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLiLinDoorLoaded(LiLinDoorBean doorBean) {
        view.LiLinOpenDoor(doorBean);
    }

    @Override
    public void selectCommunity(Community community) {
        // The community's inPopedom value replaces the user's own community ID for later loads and
        // openings, then the list reloads.
        cmmntId = community.getInPopedom();
        loadDoorList();
    }

    @Override
    public void onLocationPermissionGranted() {
        if (openByShake) {
            view.getLiLinDoorList(cmmntId);
        } else {
            view.setProgressVisible(true);
            view.startJsScan();
        }
    }
}
