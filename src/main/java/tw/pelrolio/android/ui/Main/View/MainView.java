/*
 * Declares everything the main screen's presenter can ask of its activity. This covers setting up
 * the action bar, list and listeners, filling the menu groups, and starting the server requests
 * behind the badges, statistics and news. It also covers moving to each feature screen that a tile
 * names. Because it extends ActivityDelegate, the presenter also gets whatever that base contract
 * offers.
 */
package tw.pelrolio.android.ui.Main.View;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.util.List;

import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Other.Community;

/**
 * The main screen as its presenter drives it: menus, server requests for the badges, the
 * organisation picker and the screens its tiles open.
 */
public interface MainView extends ActivityDelegate {
    void initActionBar();

    void initRecyclerView();

    void initListener();

    void toLogin();

    /** Asks the server for the organisations the user may switch to. */
    void getProject();

    void setTitle(String title);

    void checkUpdate();

    /**
     * Lets the presenter change how the weighted children of the screen's LinearLayout share its
     * space.
     */
    void setLinearLayoutWeightSum(float weightSum);

    /**
     * Takes one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
     */
    void setTvUserVisible(int visibility);

    void setMainEntity(List<MainBean> mainBeans);

    /** Drops the requests still running. */
    void clearRequest();

    void getUnreadNewsCount(String organCode);

    void getIsCanSnatchBack();

    void loadStatistics();

    void loadNews();

    void toWebView(String url);

    /**
     * The longer overload adds a status flag, a page title and an isNature flag to the URL.
     * toNatureWebView takes the same four arguments.
     */
    void toWebView(String url, boolean status, String title, boolean isNature);

    void toNatureWebView(String url, boolean status, String title, boolean isNature);

    void toNewsAtivity();

    void toReportRobSingleActivity();

    void toReportDispatchSingleActivity();

    void toReportDealActivity();

    void toQualityCheckActivity();

    void toQualityImprovementActivity();

    void toEquipmentPatrolActivity();

    void toEquipmentMaintenaceActivity();

    void toInspectionPlanActivity();

    void toInspectionReformActivity();

    void toOnLineSMSActivity();

    void toDailyWorkActivity();

    void toDecisionSupportActivity();

    void toUserCenterActivity();

    void toBlueToochDeviceListActivity();

    void toYindaBlueToochDeviceListActiivty();

    void toReportWarningActivity();

    void toThVisitorActivity();

    void toInternalInformationActivity();

    void toMyWebViewActivity();

    void toReportIndoorActivity();

    void toReportPublicActivity();

    void toLineRommInspectionActivity();

    void toLineRommInspReformActivity();

    void toReportSearchActivity(boolean isSelect);

    void toArrearsSearchActivity();

    void toMeterReaderRoomActivity(boolean isRoom);

    void toMeterAreaActivity();

    void toUserDeclareActivity();

    void toUserCheckActivity();

    void toInsideManageActivity();

    void toGoldMerchantActivity();

    void toUpload();

    void toDownload();

    /**
     * Receives the organisations to offer in the picker that getProject requests.
     */
    void showProjectList(List<Community> communities);

    void setAlias(String alias);

    /** Hongkun builds: the step after logout. */
    void onHongkunLogout();

    /**
     * Takes the user name, password and a net value together, so the presenter can sign in from
     * this screen. toLogin instead leaves for the login screen.
     */
    void login(String username, String password, String net);
}
