/*
 * Contract for the main screen's logic: building the menu, dispatching a tapped tile, switching
 * organisation, moving to download or upload, logging in and out, and keeping each tile's badge up
 * to date.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;

/**
 * The main screen's presenter (menus, badges, organisation switch, download and upload, logout).
 */
public interface MainPresenter {
    void init();

    void initMainEntity();

    /**
     * Receives the tile bean that the menu passes back on a tap.
     */
    void dispatchFun(MainInfoBean mainInfoBean);

    void switchProject();

    void showProjectList(List<Community> communities);

    void selectCommunity(Community community);

    void toDownload();

    void toUpload();

    void logout();

    /**
     * Badge setters come in two shapes: those taking an int are handed the count by the caller,
     * and those without arguments must find the count on their own.
     */
    void setOACheckCount(int count);

    void setBussCheckCount(int count);

    void setQualityCheckCount();

    void setQualityImprovementCount();

    void setEquipmentMainenanceCount();

    void setEquipmentPatrolCount();

    void setNewsList(List<NewsInfoBean> news);

    void setWaitReadNewsCount();

    void setWaitDispatchSingleCount(int count);

    void setWaitDealSingleCount(int count);

    void setWaitRobSingleCount(int count);

    void setOnLineSMSCount(int count);

    void setWarningCount(int count);

    void setRectificationCount(int count);

    void setInspectionPlanCount();

    void setUnreadNewsCount(int count);

    void setLineRoomInspectionCount();

    void setLineRoomInspectionReformCount();

    void setGoldMerchantCount(int count);

    void login();
}
