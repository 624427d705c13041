/*
 * Drives the main menu screen: it reads the stored user from the user manager, tells the view what
 * to build, refreshes badge counts and routes each tapped menu item to a screen or web page. init
 * sets up the view and decides whether a project must be chosen, then initMainEntity pushes the
 * menu list and starts the count and news loads. The count setters later write into the shared
 * menu model and push the whole list back each time. Switching project or downloading first checks
 * seven kinds of unuploaded records and sends the user to the upload page if any exist.
 * selectCommunity rewrites the stored user's project fields, clears local task stores and reruns
 * initMainEntity.
 */
package tw.pelrolio.android.ui.Main.Presenter.Impl;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.app.AppManager;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.model.CommunityModel;
import tw.pelrolio.android.model.EquipmentModel;
import tw.pelrolio.android.model.MainEntityModel;
import tw.pelrolio.android.model.NewsModel;
import tw.pelrolio.android.model.QualityModel;
import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.model.InspectionPlanModel;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.InspectionPlanFactory;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.model.LineRoomInspectionModel;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.entity.bean.news.NewsInfoBean;
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.model.impl.CommunityFactory;
import tw.pelrolio.android.mainmenu.MainMenuManager;
import tw.pelrolio.android.model.impl.NewsFactory;
import tw.pelrolio.android.model.impl.QualityFactory;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.ui.Main.Presenter.MainPresenter;
import tw.pelrolio.android.ui.Main.View.MainView;
import tw.pelrolio.android.utils.StringUtils;
import com.taltarix.android.base.config.AppConfig;

public class MainPresenterImpl implements MainPresenter {

    private final MainView mView;
    private final MainEntityModel mMainEntityModel;
    private final CommunityModel mCommunityModel;
    private final UserManager mUserModel;
    private final QualityModel mQualityModel;
    private final EquipmentModel mEquipmentModel;
    private final NewsModel mNewsModel;
    private final InspectionPlanModel mInspectionPlanModel;
    /**
     * Unlike the other models, this one is built for each presenter from the given context rather
     * than taken from a getInstance call.
     */
    private final LineRoomInspectionModel mInspectionModel;

    /**
     * The view is held for the presenter's lifetime and every result is reported back through it,
     * since no method here returns a value.
     */
    public MainPresenterImpl(MainView mView, Context context) {
        this.mView = mView;
        this.mMainEntityModel = MainMenuManager.getInstance();
        this.mCommunityModel = CommunityFactory.getInstance();
        this.mUserModel = UserManagerFactory.getInstance();
        this.mQualityModel = QualityFactory.getInstance();
        this.mEquipmentModel = RepositoryFactory.getInstance();
        this.mNewsModel = NewsFactory.getInstance();
        this.mInspectionPlanModel = InspectionPlanFactory.getInstance();
        this.mInspectionModel = new LineRoomInspectionModel(context);
    }

    @Override
    public void init() {
        // View setup runs first and for every user, even when the user check below ends in a jump
        // to login.
        mView.initActionBar();
        mView.initRecyclerView();
        mView.initListener();

        // A null UserInfo means no stored identity, so the method shows the re-login message and
        // goes to login without setting the title, checking for updates or laying out the bottom
        // bar.
        UserInfo userInfo = mUserModel.getUserInfo();
        if (userInfo == null) {
            mView.showMsg("身份认证失败,请重新登录");
            mView.toLogin();
        } else {
            // An empty organ code means no project has been chosen yet, so getProject is
            // requested; the title, update check and layout still run in the same pass.
            if (StringUtils.isEmpty(userInfo.getOrganCode())) {
                //判断是否选择机构,未选择进行选择机构
                mView.getProject();
            }
            mView.setTitle(AppConfig.getInstance().getOrganName("智管家"));
            mView.checkUpdate();

            // The build flavour comes from the VERSION_TYPE string resource: the two values in the
            // first case give the bottom bar a weight sum of 4 and show the user text, and any
            // other value gives 3 with the user text gone.
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "hongkun_test":
                case "hongkun":
                    mView.setLinearLayoutWeightSum(4.0f);
                    mView.setTvUserVisible(View.VISIBLE);
                    break;
                default:
                    mView.setLinearLayoutWeightSum(3.0f);
                    mView.setTvUserVisible(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void initMainEntity() {
        // Menus are pushed before the user check, so the view gets the list even when it is then
        // sent to login.
        mView.setMainEntity(mMainEntityModel.getMainMenus());
        UserInfo userInfo = mUserModel.getUserInfo();
        if (userInfo == null) {
            mView.showMsg("身份认证失败,请重新登录");
            mView.toLogin();
        } else {
            // The unread-news request needs an organ code; with none set, clearRequest and that
            // request are skipped, but statistics and news still load.
            if (!StringUtils.isEmpty(userInfo.getOrganCode())) {
                mView.clearRequest();
                String organCode = userInfo.getOrganCode();
                // Organ codes of six or more characters are replaced by the numeric CommID, e.g.
                // organ code "010203" with CommID 1001 requests for "1001", while a four-character
                // code such as "0102" is sent unchanged.
                if (organCode.length() >= 6)
                    organCode = String.valueOf(userInfo.getCommID());
                mView.getUnreadNewsCount(organCode);
            }

            // Only the "th" flavour asks whether snatch-back is allowed.
            if (x.app().getString(R.string.VERSION_TYPE).equals("th"))
                mView.getIsCanSnatchBack();

            mView.loadStatistics();
            mView.loadNews();
        }
    }

    @Override
    public void dispatchFun(MainInfoBean mainInfoBean) {
        // A null bean is ignored and a missing UserInfo sends the user to login. funName is
        // matched exactly against the labels below, and a label with no case does nothing.
        if (mainInfoBean != null) {
            UserInfo userInfo = mUserModel.getUserInfo();
            LoginUser loginUser = mUserModel.getLoginUser();
            if (userInfo == null) {
                mView.toLogin();
            } else {
                switch (mainInfoBean.funName) {
                    case "办公审批":
                        mView.toWebView(x.app().getString(R.string.SERVICE_WEB_URL) +"AndroidPhone/OAWorkList.aspx");
                        break;
                    case "物资审批": {
                        String url = x.app().getString(R.string.SERVICE_WEB_URL)+"AndroidPhone/SuppliesList.aspx";
                        mView.toWebView(url);
                        break;
                    }
                    case "业务审批":
                        // For flavours starting with "sddy" the approval URL is built from parts:
                        // corpId falls back to the login_prefix resource when there is no login
                        // user or its corp ID is empty, and a login code containing a dash keeps
                        // only the piece after the first dash, e.g. "abc-1001" gives "1001". The
                        // Url parameter carries the entry1 address plus the service handler path.
                        if (App.getApplication().getString(R.string.VERSION_TYPE).startsWith("sddy")) {
                            String domain = App.getApplication().getString(R.string.SERVICE_WEB_URL);
                            String corpId = loginUser == null || StringUtils.isEmpty(loginUser.getCorpId())
                                    ? App.getApplication().getString(R.string.login_prefix) : loginUser.getCorpId();
                            String commId = String.valueOf(userInfo.getCommID());
                            String userCode = userInfo.getLoginCode().contains("-")
                                    ? userInfo.getLoginCode().split("-")[1] : userInfo.getLoginCode();
                            String key = App.getApplication().getString(R.string.entry1) + "HC/Service.ashx";
                            String url = domain + "OaAuditPages/OAAuditList.aspx?" + "CorpID="
                                    + corpId + "&CommID=" + commId + "&LoginCode=" + userCode + "&Url=" + key;
                            mView.toWebView(url);
                        } else {
                            mView.toWebView(x.app().getString(R.string.SERVICE_WEB_URL) +"AndroidPhone/BussCheckList.aspx?CommID=" + userInfo.getCommID());//业务审批
                        }
                        break;
                    case "新闻公告":
                    case "待阅新闻":
                        mView.toNewsAtivity();
                        break;
                    case "报事抢单":
                        // On "th" the rob-order screen opens only when the app manager's rob flag
                        // is "1", otherwise a not-enabled message is shown; every other flavour
                        // opens it without a check.
                        if ("th".equals(x.app().getString(R.string.VERSION_TYPE))) {
                            if ("1".equals(AppManager.getInstance().getRobSingleFlag()))
                                mView.toReportRobSingleActivity();
                            else
                                mView.showMsg("该小区还未开通抢单功能");
                        } else
                            mView.toReportRobSingleActivity();//抢单
                        break;
                    case "报事派单":
                        mView.toReportDispatchSingleActivity();//派单
                        break;
                    case "报事处理":
                        mView.toReportDealActivity();//处理
                        break;
                    case "品质核查":
                        mView.toQualityCheckActivity();//品质核查
                        break;
                    case "品质整改":
                        mView.toQualityImprovementActivity();//品质整改
                        break;
                    case "设备巡检":
                        mView.toEquipmentPatrolActivity();//设备巡检
                        break;
                    case "设备维保":
                        mView.toEquipmentMaintenaceActivity();//设备维保
                        break;
                    case "巡查计划":
                        mView.toInspectionPlanActivity();
                        break;
                    case "巡查整改":
                        mView.toInspectionReformActivity();
                        break;
                    case "待阅短信":
                        mView.toOnLineSMSActivity();
                        break;
                    case "信息查询":
                    case "日常工作":
                        mView.toDailyWorkActivity();
                        break;
                    case "工作报表":
                    case "决策支撑":
                        mView.toDecisionSupportActivity();
                        break;
                    case "个人中心":
                        mView.toUserCenterActivity();
                        break;
                    case "蓝牙开门":
                        mView.toBlueToochDeviceListActivity();
                        break;
                    // This label differs from the one above only by a trailing space, and that
                    // space selects the second device-list screen, so menu names must match
                    // character for character.
                    case "蓝牙开门 ":
                        mView.toYindaBlueToochDeviceListActiivty();
                        break;
                    case "报事预警":
                        mView.toReportWarningActivity();
                        break;
                    case "访客通行":
                        mView.toThVisitorActivity();
                        break;
                    case "微信注册":
                        String organCode = userInfo.getOrganCode();
                        String commId = String.valueOf(userInfo.getCommID());

                        // When the CommID has six or more digits and the organ code at least four
                        // characters, the organ code is cut to its first four, e.g. CommID 100201
                        // with organ code "010203" sends OrganCode=0102; shorter values are sent
                        // whole.
                        if (!StringUtils.isEmpty(commId) && commId.length() >= 6 && !StringUtils.isEmpty(organCode) && organCode.length() >= 4) {
                            organCode = organCode.substring(0, 4);
                        }

                        // This overload passes a fixed page title and two flags to the view,
                        // unlike the single-argument toWebView calls elsewhere.
                        mView.toWebView(x.app().getString(R.string.entry1) + "AppRegisterSel/Total.aspx?UserCode="
                                + userInfo.getUserCode() + "&CommId=" + commId + "&OrganCode=" + organCode, true, "微信绑定", false);
                        break;
                    case "内部信息":
                        mView.toInternalInformationActivity();
                        break;
                    case "EFOS":
                        mView.toMyWebViewActivity();
                        break;
                    case "室内报事":
                    case "户内报事":
                        mView.toReportIndoorActivity();
                        break;
                    case "公区报事":
                    case "公共区域报事":
                        mView.toReportPublicActivity();
                        break;
                    case "查验计划":
                        mView.toLineRommInspectionActivity();
                        break;
                    case "查验整改":
                        mView.toLineRommInspReformActivity();
                        break;
                    case "报事查询":
                        mView.toReportSearchActivity(false);
                        break;
                    case "欠费管理":
                        mView.toArrearsSearchActivity();
                        break;
                    case "户内抄表":
                        mView.toMeterReaderRoomActivity(true);
                        break;
                    case "公区抄表":
                        mView.toMeterAreaActivity();
                        break;
                    case "人员申报":
                        mView.toUserDeclareActivity();
                        break;
                    case "人员放行":
                        mView.toUserCheckActivity();
                        break;
                    case "流动人口登记":
                        mView.toWebView(App.getApplication().getString(R.string.entry1)
                                + "FloatingPopulation/AppH5/Register/Index.aspx?CommID=" + userInfo.getCommID() + "&UserCode=" + userInfo.getUserCode());
                        break;
                    case "租控查询":
                        mView.toWebView(App.getApplication().getString(R.string.entry1)
                                + "Renting/AppPage/RentControlTable/List.html?" + "UserCode=" + userInfo.getUserCode() + "&CommID=" + userInfo.getCommID());
                        break;
                    case "客商跟进":
                        mView.toWebView(App.getApplication().getString(R.string.entry1)
                                + "Renting/AppPage/Merchants/List.html?CommID=" + userInfo.getCommID() + "&UserCode=" + userInfo.getUserCode());
                        break;
                    case "合同预警":
                        mView.toWebView(App.getApplication().getString(R.string.entry1)
                                + "Renting/AppPage/Contract/List.html?" + "UserCode=" + userInfo.getUserCode() + "&CommID=" + userInfo.getCommID());
                        break;
                    case "费用预警":
                        mView.toWebView(App.getApplication().getString(R.string.entry1)
                                + "Renting/AppPage/Fees/List.html?" + "UserCode=" + userInfo.getUserCode() + "&CommID=" + userInfo.getCommID());
                        break;
                    case "内部共享":
                        mView.toNatureWebView("http://203.0.113.1:8081/HM/M_Main/frame/Knowledge.aspx?PageIndex=1&KnowTypeCode=000004&KnowName=&IsRefresh=false", false, "内部共享", true);
                        break;
                    case "内部管理":
                        mView.toInsideManageActivity();
                        break;
                    case "能效通":
                        // The community is looked up in the saved list by CommID; when none is
                        // found nothing opens. Otherwise its EAB project code is appended after
                        // the access token taken from the NXT_ACCESS_TOKEN resource.
                        Community community = mCommunityModel.getCommunity(String.valueOf(userInfo.getCommID()));
                        if (community != null)
                        {
                            String Url_NXT = "https://webapi.eegrid.com/app/deviceindex.html?accesstoken=" + App.getApplication().getString(R.string.NXT_ACCESS_TOKEN) + "&projectCode=";
                            Url_NXT += community.getEABProjectCode();
                            mView.toWebView(Url_NXT);
                        }
                        break;
                    case "金牌商家":
                        mView.toGoldMerchantActivity();
                        break;
                }
            }
        }
    }

    /**
     * selectCommunity wipes quality, equipment, inspection-plan and line-room tasks, so pending
     * uploads of those seven kinds send the user to the upload page before a switch is allowed.
     */
    @Override
    public void switchProject() {
        List<QualityCheck> qualityChecks = mQualityModel.getUnuploadedQualityChecks();//品质核查list
        List<QualityImprovement> qualityImprovements = mQualityModel.getUnuploadedQualityImprovements();//品质整改list
        List<EquipmentMaintenance> equipmentMaintenances = mEquipmentModel.getUnuploadedMaintenances();//设备维保list
        List<EquipmentPatrol> equipmentPatrols = mEquipmentModel.getUnuploadedPatrols();//设备巡检list
        List<InspectionPlanBean> inspectionPlanBeans = mInspectionPlanModel.getUnuploadedInspectionPlans();//巡查计划list
        List<LineRoomInspectionBean> inspectionList = mInspectionModel.upLoadInspectionList();//查验计划
        List<LineRoomRectificationBean> reformList = mInspectionModel.upLoadLineRoomRectificationList();//查验整改list

        // The negated chain is true as soon as any one of the seven lists has entries; only when
        // all are empty does getProject run.
        if (!(StringUtils.isListEmpty(qualityChecks)
                && StringUtils.isListEmpty(qualityImprovements)
                && StringUtils.isListEmpty(equipmentMaintenances)
                && StringUtils.isListEmpty(equipmentPatrols)
                && StringUtils.isListEmpty(inspectionPlanBeans)
                && StringUtils.isListEmpty(inspectionList)
                && StringUtils.isListEmpty(reformList)
        )) {
            mView.showMsg("检测到有任务还没有上传,即将跳转到上传页面");
            // Navigation is posted with a 1000 ms delay instead of being called directly, so the
            // message is on screen before the upload page opens.
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.toUpload();
                }
            }, 1000L);
        } else {
            mView.getProject();
        }
    }

    @Override
    public void showProjectList(List<Community> communities) {
        // The saved list is cleared before the empty check, so an empty input leaves no saved
        // communities at all rather than keeping the old ones.
        mCommunityModel.clearCommunities();//清空以前的机构列表
        if (StringUtils.isListEmpty(communities)) {
            mView.showMsg("没有机构可以切换");
        } else {
            //保存切换的机构列表
            mCommunityModel.saveCommunities(communities);
            mView.showProjectList(communities);
        }
    }

    @Override
    public void selectCommunity(Community community) {
        // A null community only shows a data-error message; nothing is cleared or saved.
        if (community == null) {
            mView.showMsg("数据异常");
        } else {
            // The database clear runs before the user check, so it happens even when the method
            // ends by sending the user to login.
            DatabaseManager.getInstance().clear();

            UserInfo userInfo = mUserModel.getUserInfo();
            if (userInfo == null) {
                mView.showMsg("身份验证出错,请重新登录");
                mView.toLogin();
            } else {
                // getInPopedom must hold a decimal integer, since Integer.parseInt throws
                // NumberFormatException otherwise; the community's organ code fills both the organ
                // code and the corp code fields.
                userInfo.setCommID(Integer.parseInt(community.getInPopedom()));//设置用户的机构编码
                userInfo.setOrganCode(community.getOrganCode());//设置用户机构code
                userInfo.setOrganCorpCode(community.getOrganCode());//设置用户的公司编码
                //保存用户信息的修改
                mUserModel.saveUserInfo(userInfo);
                mCommunityModel.saveCommunity(community);

                String commName = community.getOrganName();
                // The organ name goes to AppConfig, whose getOrganName supplies the title in init.
                AppConfig.getInstance().setOrganName(commName);
                mView.showMsg("切换机构为：" + commName);
                mView.setTitle(commName);

                // The clears run after saveUserInfo and saveCommunity, and initMainEntity comes
                // last so the menu and counts reload for the new project's organ code and CommID.
                mUserModel.clearUserData();
                mQualityModel.clearQualityTasks();//清空之前收集到的品质任务
                mEquipmentModel.clearEquipmentTasks();//清空之前收到的设备任务
                mInspectionPlanModel.clearInspectionPlans();//清空之前收到的巡查计划信息

                mInspectionModel.deleteAll();//清空之前收到的查验计划与整改

                initMainEntity();
            }
        }
    }

    @Override
    public void toDownload() {
        // Same seven pending-upload checks as switchProject: the view's download page opens only
        // when every list is empty, otherwise the user is sent to upload after the same 1000 ms
        // delay.
        List<QualityCheck> qualityChecks = mQualityModel.getUnuploadedQualityChecks();//品质核查list
        List<QualityImprovement> qualityImprovements = mQualityModel.getUnuploadedQualityImprovements();//品质整改list
        List<EquipmentMaintenance> equipmentMaintenances = mEquipmentModel.getUnuploadedMaintenances();//设备维保list
        List<EquipmentPatrol> equipmentPatrols = mEquipmentModel.getUnuploadedPatrols();//设备巡检list
        List<InspectionPlanBean> inspectionPlanBeans = mInspectionPlanModel.getUnuploadedInspectionPlans();//巡查计划list
        List<LineRoomInspectionBean> inspectionList = mInspectionModel.upLoadInspectionList();//查验计划
        List<LineRoomRectificationBean> reformList = mInspectionModel.upLoadLineRoomRectificationList();//查验整改list

        if (!(StringUtils.isListEmpty(qualityChecks)
                && StringUtils.isListEmpty(qualityImprovements)
                && StringUtils.isListEmpty(equipmentMaintenances)
                && StringUtils.isListEmpty(equipmentPatrols)
                && StringUtils.isListEmpty(inspectionPlanBeans)
                && StringUtils.isListEmpty(inspectionList)
                && StringUtils.isListEmpty(reformList)
        )) {
            mView.showMsg("检测到有任务还没有上传,即将跳转到上传页面");
            x.task().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.toUpload();
                }
            }, 1000L);
        } else {
            mView.toDownload();
        }
    }

    @Override
    public void toUpload() {
        mView.toUpload();
    }

    @Override
    public void logout() {
        // The view changes only when the user manager reports success; the alias is reset to an
        // empty string, and the two flavours in the first case also get an extra logout callback
        // on the view.
        if (mUserModel.logout()) {
            mView.toLogin();
            mView.setAlias("");
            switch (x.app().getString(R.string.VERSION_TYPE)) {
                case "hongkun":
                case "hongkun_test":
                    mView.onHongkunLogout();
                    break;
                default:
                    break;
            }
        } else {
            mView.showMsg("退出失败,请重试");
        }
    }

    @Override
    public void setOACheckCount(int count) {
        // Each count setter follows the same two steps: write the count into the shared menu
        // model, then push the full menu list so the view redraws every badge.
        mMainEntityModel.setOfficeApprovalCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setBussCheckCount(int count) {
        mMainEntityModel.setBusinessApprovalCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setQualityCheckCount() {
        // Quality and equipment counts are read from the local models instead of being passed in
        // by the caller.
        mMainEntityModel.setQualityCheckCount(mQualityModel.getQualityCheckCount());
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setQualityImprovementCount() {
        mMainEntityModel.setQualityRectifyCount(mQualityModel.getQualityImprovementCount());
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setEquipmentMainenanceCount() {
        mMainEntityModel.setEquipmentMaintenanceCount(mEquipmentModel.getMaintenanceCount());
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setEquipmentPatrolCount() {
        mMainEntityModel.setEquipmentInspectionCount(mEquipmentModel.getPatrolCount());
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setNewsList(List<NewsInfoBean> news) {
        // A null list is replaced by an empty one, so saveNewsList always receives a list.
        if (news == null) news = new ArrayList<>();
        mNewsModel.saveNewsList(news);
    }

    @Override
    public void setWaitReadNewsCount() {
        // This and setUnreadNewsCount write the same internal-message count, so whichever runs
        // later decides the badge.
        mMainEntityModel.setInternalMessageCount(mNewsModel.getWaitReadNewsCount());
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setWaitDispatchSingleCount(int count) {
        mMainEntityModel.setReportDispatchCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setWaitDealSingleCount(int count) {
        mMainEntityModel.setReportHandleCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setWaitRobSingleCount(int count) {
        mMainEntityModel.setReportRobCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setOnLineSMSCount(int count) {
        mMainEntityModel.setUnreadSmsCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setWarningCount(int count) {
        mMainEntityModel.setReportWarningCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setRectificationCount(int count) {
        mMainEntityModel.setInspectionRectifyCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setInspectionPlanCount() {
        List<InspectionPlanBean> inspectionPlanBeans = mInspectionPlanModel.getInspectionPlans();
        // A missing plan list counts as zero; otherwise the count is the number of stored plans,
        // e.g. three plans give 3.
        if (inspectionPlanBeans == null)
            mMainEntityModel.setInspectionPlanCount(0L);
        else
            mMainEntityModel.setInspectionPlanCount(inspectionPlanBeans.size());
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setUnreadNewsCount(int count) {
        mMainEntityModel.setInternalMessageCount(count);
        mView.setMainEntity(mMainEntityModel.getMainMenus());
    }

    @Override
    public void setLineRoomInspectionCount() {
        // These last three setters update the model without calling setMainEntity, so their badges
        // appear only when a later setter or initMainEntity pushes the menu list.
        mMainEntityModel.setExaminePlanCount(mInspectionModel.getLineRoomInspectionList().size());
    }

    @Override
    public void setLineRoomInspectionReformCount() {
        mMainEntityModel.setExamineRectifyCount(mInspectionModel.getLineRoomRectificationList().size());
    }

    @Override
    public void setGoldMerchantCount(int count) {
        mMainEntityModel.setGoldBrandCount(count);
    }

    @Override
    public void login() {
        // Resends the stored username, password and net setting to the view's login; with no
        // stored login user nothing happens.
        LoginUser loginUser = mUserModel.getLoginUser();
        if (loginUser != null) {
            mView.login(loginUser.getUsername(), loginUser.getPassword(), loginUser.getNet());
        }
    }
}
