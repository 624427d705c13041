package tw.pelrolio.android.ui.Main.Contract;

import com.taltarix.android.base.activity.callback.ActivityDelegate;

import java.util.List;

import tw.pelrolio.android.bean.Main.AppModuleBean;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;

/**
 * The zhongji builds' main screen: a desktop of the user's modules as the server gives them, with
 * their badges, and the organisation tree picker.
 */
public interface MainNewContract {

    interface MainNewView extends ActivityDelegate {
        void initActionBar();

        void initReFresh();

        void initListener();

        void toLogin();

        /** Asks the server for the organisations the user may switch to. */
        void getProject();

        void setTitle(String title);

        void checkUpdate();

        /** Asks the server for the user's module groups. */
        void getAppModulePermission(boolean showProgress);

        void setMainEntity(List<MainBean> mainBeans);

        /** Asks the server for the badge counts of the module codes ("A1,B2,"). */
        void getBadge(String codes);

        /** The first level of the organisation tree (2-character codes). */
        void setTvFirm(List<Community> communities);

        /** The organisations of the picker's current level. */
        void showProjectList(List<Community> communities);

        /** Closes the organisation picker. */
        void dialogDismiss();

        void setAlias(String alias);

        void login(String username, String password, String net);

        void toWebView(String url);

        void toInternalInformationActivity();

        void toOnLineSMSActivity();

        void toReportRobSingleActivity();

        void toReportDispatchSingleActivity();

        void toReportDealActivity();

        void toReportWarningActivity();

        void toReportIndoorActivity();

        void toReportPublicActivity();

        void toReportSearchActivity(boolean isSelect);

        void toQualityCheckActivity();

        void toQualityImprovementActivity();

        void toEquipmentPatrolActivity();

        void toEquipmentMaintenaceActivity();

        void toInspectionPlanActivity();

        void toInspectionReformActivity();

        void toMeterReaderRoomActivity(boolean isRoom);

        void toMeterAreaActivity();

        void toUserDeclareActivity();

        void toUserCheckActivity();

        void toDecisionSupportActivity();

        void toDailyWorkActivity();

        void toInsideManageActivity();

        void toUserCenterActivity();

        void toGoldMerchantActivity();

        void toUpload();

        void toDownload();
    }

    interface MainNewPresenter {
        void init();

        void initMainEntity();

        void setDeskTopList(List<AppModuleBean> moduleBeanList);

        void setBadge(String result);

        /** Asks the badges again for the codes of the last desktop. */
        void getBadge();

        void switchProject();

        void showProjectList(List<Community> result);

        /** Shows the children of an organisation, or chooses it when it has none. */
        void getVillage(Community community);

        /** The picker goes up a level. */
        void getBack();

        /** The picker closes when an organisation is chosen. */
        void dialogDismiss();

        void selectCommunity(Community community);

        void logout();

        void dispatchFun(MainInfoBean tag);

        void toDownload();

        void toUpload();

        void login();
    }
}
