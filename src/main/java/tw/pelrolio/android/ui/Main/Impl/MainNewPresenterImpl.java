/*
 * Runs the main desktop screen. It checks for a logged-in user, builds module tiles from a
 * permission list, fills in badge counts, sends tile taps to screens or web pages, and drives the
 * organization picker. Presenter and view take turns: init reaches initMainEntity, which calls the
 * view's getAppModulePermission; setDeskTopList takes a module list, builds mList and the code
 * string mCodes, and asks the view for badges, which setBadge applies. Picking an organization
 * runs through showProjectList, getVillage and getBack over the backList stack, and ends in
 * selectCommunity, which saves the choice, clears local task data and rebuilds the desktop.
 * Switching organization or downloading is blocked while any of the seven task lists from the
 * quality, equipment, inspection-plan and line-room models still holds unuploaded items.
 */
package tw.pelrolio.android.ui.Main.Impl;

import java.util.ArrayList;
import java.util.List;

import com.taltarix.android.base.config.AppConfig;
import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Main.AppModuleBean;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.model.CommunityModel;
import tw.pelrolio.android.model.EquipmentModel;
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
import tw.pelrolio.android.entity.bean.quality.QualityCheck;
import tw.pelrolio.android.entity.bean.quality.QualityImprovement;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.model.impl.CommunityFactory;
import tw.pelrolio.android.model.impl.QualityFactory;
import tw.pelrolio.android.mainmenu.RepositoryFactory;
import tw.pelrolio.android.ui.Main.Contract.MainNewContract;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Presenter that keeps the desktop and organization-picker state between calls from the view.
 * Every UI effect goes through mView, and every stored change goes through one of the models
 * fetched in the constructor.
 */
public class MainNewPresenterImpl implements MainNewContract.MainNewPresenter  {


    private final MainNewContract.MainNewView mView;
    private final CommunityModel mCommunityModel;
    /**
     * Cached login user. It is read in init and replaced in selectCommunity, and dispatchFun
     * builds web URLs from its CommID and UserCode. It is null when nobody is logged in.
     */
    private UserInfo mUserInfo;
    private final UserManager mUserModel;
    private final QualityModel mQualityModel;
    private final EquipmentModel mEquipmentModel;
    private final InspectionPlanModel mInspectionPlanModel;
    private final LineRoomInspectionModel mInspectionModel;

    /**
     * Full flat organization list from the last non-empty showProjectList. getVillage searches it
     * by code prefix. It starts empty, so the search loops can run before any list arrives.
     */
    private List<Community> commListSum;
    /**
     * Stack of organization lists shown in the picker, with the last element being the list on
     * screen. showProjectList resets it to the second-level list, getVillage pushes a child list,
     * and getBack pops one but never removes the bottom entry.
     */
    private final List<List<Community>> backList;
    /**
     * Desktop sections last sent to the view by setDeskTopList. setBadge changes tile counts
     * inside it in place and sends the same list again. It stays null until a non-empty module
     * list arrives.
     */
    private List<MainBean> mList;
    /**
     * Submodule codes, each followed by a comma, appended by createMainBean while setDeskTopList
     * runs, and sent to the view's getBadge. For example, codes A1 and B2 give "A1,B2,". Sections
     * "其他" and "更多应用" add nothing to it.
     */
    private String mCodes;

    /**
     * Fetches the shared models from their factories and builds a LineRoomInspectionModel on the
     * application context. The organization lists start empty rather than null.
     */
    public MainNewPresenterImpl(MainNewContract.MainNewView view){
        mView=view;
        this.mCommunityModel = CommunityFactory.getInstance();
        this.mUserModel = UserManagerFactory.getInstance();
        this.mQualityModel =   QualityFactory.getInstance();
        this.mEquipmentModel =RepositoryFactory.getInstance();
        this.mInspectionPlanModel = InspectionPlanFactory.getInstance();
        this.mInspectionModel = new LineRoomInspectionModel(App.getApplication());
        commListSum = new ArrayList<>();
        backList = new ArrayList<>();
    }


    /**
     * Sets up the action bar, pull-to-refresh and listeners first, so they exist even when the
     * user is then sent to login. With a user present, it sets the title, checks for updates and
     * asks for the module permissions.
     */
    @Override
    public void init() {
        mView.initActionBar();
        mView.initReFresh();
        mView.initListener();

        //查询是否有登陆用户
        mUserInfo=mUserModel.getUserInfo();
        // No stored user: show "authentication failed, log in again", go to login, and skip the
        // remaining setup.
        if (mUserInfo == null) {
            mView.showMsg("身份认证失败,请重新登录");
            mView.toLogin();
        }else {
            // A user without an organization code is asked to pick a project, but the desktop
            // setup below still runs.
            if (StringUtils.isEmpty(mUserInfo.getOrganCode()))
                mView.getProject();

            //修改title
            String name = AppConfig.getInstance().getOrganName(App.getApplication().getResources().getString(R.string.app_name));
            // Title comes from AppConfig.getOrganName, which is given the app name string;
            // selectCommunity and logout later rewrite that stored name.
            mView.setTitle(name);

            //检查后台是否有升级的版本
            mView.checkUpdate();

            //获取桌面应用角标
            initMainEntity();
        }

    }

    /**
     * Also called at the end of selectCommunity to rebuild the desktop for the new organization.
     * It checks the cached mUserInfo again and only then asks the view for module permissions.
     */
    @Override
    public void initMainEntity() {
        if (mUserInfo == null) {
            mView.showMsg("身份认证失败,请重新登录");
            mView.toLogin();
        }else {
                mView.getAppModulePermission(true);
        }
    }

    /**
     * 构建桌面应用列表并请求角标
     */
    @Override
    public void setDeskTopList(List<AppModuleBean> moduleBeanList) {
        // Builds one MainBean per server module, in server order, then adds a fixed "其他" section.
        // The view receives the tiles before any counts, and getBadge is then requested with the
        // codes gathered during the build. An empty list shows an empty desktop and leaves mList
        // and mCodes as they were.
        if (!StringUtils.isEmpty(moduleBeanList)) {
            // Reset before the loop because createMainBean only appends to mCodes; without it,
            // codes from an earlier build would be requested again.
            mCodes = "";
            List<MainBean> tagList = new ArrayList<>();
            for (int i = 0; i < moduleBeanList.size(); i++) {

                AppModuleBean appModuleBean = moduleBeanList.get(i);

                MainBean mainBean = createMainBean(appModuleBean.getName(), appModuleBean.getSubmodules());

                tagList.add(mainBean);
            }

            // Fixed trailing section with two made-up submodules. In createMainBean only "个人中心"
            // matches a case there, so this section holds a single user-center tile, and it adds
            // no code to mCodes.
            List<AppModuleBean.SubmodulesBean> list = new ArrayList<>();
            AppModuleBean.SubmodulesBean dailyWork = new AppModuleBean.SubmodulesBean();
            dailyWork.setName("日常工作");
            AppModuleBean.SubmodulesBean userCenter = new AppModuleBean.SubmodulesBean();
            userCenter.setName("个人中心");

            list.add(dailyWork);
            list.add(userCenter);
            tagList.add(createMainBean("其他", list));

            //设置桌面
            mList = tagList;
            // mList is saved before the view is updated so that a later setBadge has the same
            // section objects to change.
            mView.setMainEntity(tagList);

            mView.getBadge(mCodes);


        } else mView.setMainEntity(new ArrayList<MainBean>());
    }

    /**
     * Parses a flat object of quoted codes to counts by hand. It drops the first and last
     * characters, splits on commas, splits each pair at the colon, strips the quotes from the key
     * and parses the value as a long. Tiles whose code is missing from the result keep their old
     * count, and codes with no tile are ignored. It then sends mList again, so it needs a prior
     * non-empty setDeskTopList.
     */
    @Override
    public void setBadge(String result) {
        if (!StringUtils.isEmpty(result)) {
            // Example: {"A1":3,"B2":0} becomes "A1":3,"B2":0, which splits into the pairs "A1":3
            // and "B2":0.
            result = result.substring(1, result.length() - 1);
            String[] split = result.split(",");
            for (String aSplit : split) {
                if (!StringUtils.isEmpty(aSplit)) {
                    String moduleCode = aSplit.split(":")[0];
                    // Removes the surrounding quotes, so "A1" becomes A1, matching
                    // MainInfoBean.codes.
                    moduleCode = moduleCode.substring(1, moduleCode.length() - 1);
                    // The text after the colon must be a plain integer; for "A1":3 the count is 3.
                    long count = Long.parseLong(aSplit.split(":")[1]);
                    // Every section is scanned and every match is updated. The 业务审批 and 金牌商家 tiles
                    // share one code, so both receive the same count.
                    for (MainBean mainBean : mList) {
                        for (MainInfoBean mainInfoBean : mainBean.tagInfoList) {
                            if (moduleCode.equals(mainInfoBean.codes)) {
                                mainInfoBean.count = count;
                            }
                        }

                    }
                }

            }
            mView.setMainEntity(mList);
        }
    }

    /**
     * Gathers unuploaded items from every task source. Only when all seven lists are empty does it
     * ask the view to open the project picker. Otherwise it shows a "tasks not uploaded" message
     * and opens the upload page, so no organization can be switched while local work is pending.
     */
    @Override
    public void switchProject() {

        //查询是否有未上传的多业务
        List<QualityCheck>              sourceQualityCheckList          =mQualityModel.getUnuploadedQualityChecks();
        List<QualityImprovement>        sourceQualityImpList            =mQualityModel.getUnuploadedQualityImprovements();
        List<EquipmentMaintenance>      sourceEquipmentMaintenanceList  =mEquipmentModel.getUnuploadedMaintenances();
        List<EquipmentPatrol>           sourceEquipmentPatrolList       =mEquipmentModel.getUnuploadedPatrols();
        List<InspectionPlanBean>        sourceInspectionPlanBeanList    =mInspectionPlanModel.getUnuploadedInspectionPlans();
        List<LineRoomInspectionBean>    upLoadInspectionList            =mInspectionModel.upLoadInspectionList();
        List<LineRoomRectificationBean> upLoadLineRoomRectificationBeanList =mInspectionModel.upLoadLineRoomRectificationList();


        if (StringUtils.isEmpty(sourceQualityCheckList)
                && StringUtils.isEmpty(sourceQualityImpList)
                && StringUtils.isEmpty(sourceEquipmentMaintenanceList)
                && StringUtils.isEmpty(sourceEquipmentPatrolList)
                && StringUtils.isEmpty(sourceInspectionPlanBeanList)
                && StringUtils.isEmpty(upLoadInspectionList)
                && StringUtils.isEmpty(upLoadLineRoomRectificationBeanList)) {
            mView.getProject();
        } else {
            mView.showMsg("检测到有任务还没有上传,即将跳转到上传页面");
            // The 1000 ms post lets the message show before the upload page replaces the screen.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.toUpload();
                }
            }, 1000);
        }

    }

    /**
     * Takes the server's organization list. It clears stored communities first, so an empty result
     * leaves none stored and shows "no organization to switch". A non-empty list is kept in
     * commListSum, saved, and split by code length. Codes of length 2 go to setTvFirm, codes of
     * length 4 fill the picker, and longer codes are reached only through getVillage. Example:
     * "01", "0101" and "010101" give first level "01", picker entry "0101", and "010101" only
     * below it.
     */
    @Override
    public void showProjectList(List<Community> result) {
        //清空已保存的机构
        mCommunityModel.clearCommunities();

        if (StringUtils.isEmpty(result)) {
            mView.showMsg("没有机构可以切换");
        } else {
            commListSum = result;
            mCommunityModel.saveCommunities(result);
            List<Community> data = new ArrayList<>();

            List<Community> secondLevel=new ArrayList<>();//二级机构
            for (Community com : result) {
                if (com.getOrganCode().length() == 2)//一级机构
                    data.add(com);
                if (com.getOrganCode().length() == 4)
                    secondLevel.add(com);
            }
            mView.setTvFirm(data);

            // Resets the navigation stack so the second-level list is its single bottom entry,
            // which getBack never pops.
            backList.clear();
            backList.add(secondLevel);
            mView.showProjectList(secondLevel);
        }

    }

    /**
     * Switches the user to the chosen organization. It clears DatabaseManager, rewrites the stored
     * user's community ID and organization codes, saves the community and its name, updates the
     * title, then clears user data and every module's local tasks before rebuilding the desktop. A
     * null community only shows "data error".
     */
    @Override
    public void selectCommunity(Community community) {
        if (community == null) {
            mView.showMsg("数据异常");
        } else {

            DatabaseManager.getInstance().clear();

            //选择机构
            //更改机构时,更新登录用户的小区ID与机构编码
            UserInfo info = mUserModel.getUserInfo();
            if (info == null) {
                mView.showMsg("身份验证出错,请重新登录");
                mView.toLogin();
            } else{

                // inPopedom must be numeric. Otherwise Integer.parseInt throws
                // NumberFormatException after the database clear but before the user info is
                // saved.
                info.setCommID(Integer.parseInt(community.getInPopedom()));
                info.setOrganCode(community.getOrganCode());
                // Both the organization code and the corp code take the community's organization
                // code.
                info.setOrganCorpCode(community.getOrganCode());
                mUserModel.saveUserInfo(info);
                // Keeps the cached user in step, so dispatchFun's URLs and the memo check use the
                // new community ID.
                mUserInfo = info;
                mCommunityModel.saveCommunity(community);
                //机构切换成功后修改默认机构
                String coummName = community.getOrganName();
                AppConfig.getInstance().setOrganName(coummName);
                mView.showMsg("切换机构为："+coummName);
                mView.setTitle(coummName);
                mUserModel.clearUserData();
                mQualityModel.clearQualityTasks();

                mEquipmentModel.clearEquipmentTasks();

                mInspectionPlanModel.clearInspectionPlans();

                mInspectionModel.deleteAll();

                // Runs after all clears, so the permission request and badges reflect the new
                // organization.
                initMainEntity();
            }



        }
    }

    /**
     * Pops one picker level and shows the list beneath it. With a single level left it does
     * nothing. Example: [second-level, children] becomes [second-level], which is then shown.
     */
    @Override
    public void getBack() {
        if(backList!=null && backList.size()-1>0){
            backList.remove(backList.size()-1);
            mView.showProjectList(backList.get(backList.size()-1));
        }
    }

    /**
     * Reads the user fresh from the model rather than from mUserInfo. The picker dialog only
     * closes once the user has an organization code; otherwise it shows "please choose an
     * organization".
     */
    @Override
    public void dialogDismiss() {
        UserInfo userInfo = mUserModel.getUserInfo();
        if(StringUtils.isEmpty(userInfo.getOrganCode())){
            mView.showMsg("请选择机构");
        }else{
            mView.dialogDismiss();
        }
    }

    /**
     * On a successful logout it puts the app name back as the stored organization name for the
     * next title, calls setAlias with an empty string, and opens login. On failure it shows
     * "logout failed, try again" and stays put.
     */
    @Override
    public void logout() {
        if (mUserModel.logout()){
            AppConfig.getInstance().setOrganName(App.getApplication().getResources().getString(R.string.app_name));

            mView.setAlias("");
            mView.toLogin();
        } else {
            mView.showMsg("退出失败,请重试");
        }
    }

    /**
     * Routes a tapped tile by its name. A null tag is ignored. Tiles whose memo is "000000" first
     * need a stored user with a nonzero community ID; otherwise "switch to a specific community
     * first" is shown and nothing opens. Other memos skip this check.
     */
    @Override
    public void dispatchFun(MainInfoBean tag) {

        if (tag == null) return;

        if (!StringUtils.isEmpty(tag.memo)) {
            if (tag.memo.equals("000000"))
            {

                UserInfo info = mUserModel.getUserInfo();
                // Reads the user from the model here, but the URLs below use mUserInfo, which
                // selectCommunity keeps equal to the saved user.
                if (info == null || info.getCommID() == 0) {
                    mView.showMsg("请先切换到具体小区");
                    return;
                }
            }
        }

        // Names with no case do nothing. The web URLs append CommID and UserCode from mUserInfo,
        // which is read in init and kept current by selectCommunity.
        switch (tag.funName) {
            case "办公审批":
                // The only web entry with no query parameters; the business-approval page below
                // adds CommID to the same SERVICE_WEB_URL base.
                mView.toWebView(App.getApplication().getString(R.string.SERVICE_WEB_URL)+"AndroidPhone/OAWorkList.aspx");
                break;
            case "业务审批":
                mView.toWebView(App.getApplication().getString(R.string.SERVICE_WEB_URL)+"AndroidPhone/BussCheckList.aspx?CommID="+mUserInfo.getCommID());
                break;
            case "内部信息":
                mView.toInternalInformationActivity();
                break;
            case "待阅短信":
                mView.toOnLineSMSActivity();
                break;
            case "报事抢单":
                mView.toReportRobSingleActivity();
                break;
            case "报事派单":
                mView.toReportDispatchSingleActivity();
                break;
            case "报事处理":
                mView.toReportDealActivity();
                break;
            case "报事预警":
                mView.toReportWarningActivity();
                break;
            case "户内报事":
                mView.toReportIndoorActivity();
                break;
            case "公区报事":
                mView.toReportPublicActivity();
                break;
            case "报事查询":
                mView.toReportSearchActivity(false);
                break;

            //品质核查/整改
            case "品质核查":
                mView.toQualityCheckActivity();
                break;
            case "品质整改":
                mView.toQualityImprovementActivity();
                break;

            //设备巡检/维保
            case "设备巡检":
                mView.toEquipmentPatrolActivity();
                break;
            case "设备维保":
                mView.toEquipmentMaintenaceActivity();
                break;

            //巡查计划/整改
            case "巡查计划":
                mView.toInspectionPlanActivity();
                break;
            case "巡查整改":
                mView.toInspectionReformActivity();
                break;

            //抄表管理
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
            case "客商跟进":
                // The rental and floating-population pages are built on the entry1 base instead of
                // SERVICE_WEB_URL.
                mView.toWebView(App.getApplication().getString(R.string.entry1)+"Renting/AppPage/Merchants/List.html?CommID="+mUserInfo.getCommID()+"&UserCode="+mUserInfo.getUserCode());
                break;
            case "租控查询":
                mView.toWebView(App.getApplication().getString(R.string.entry1)+"Renting/AppPage/RentControlTable/List.html?UserCode="+mUserInfo.getUserCode()+"&CommID="+mUserInfo.getCommID());
                break;
            case "合同预警":
                mView.toWebView(App.getApplication().getString(R.string.entry1)+"Renting/AppPage/Contract/List.html?UserCode="+mUserInfo.getUserCode()+"&CommID="+mUserInfo.getCommID());
                break;
            case "费用预警":
                mView.toWebView(App.getApplication().getString(R.string.entry1)+"Renting/AppPage/Fees/List.html?UserCode="+mUserInfo.getUserCode()+"&CommID="+mUserInfo.getCommID());
                break;
            case "流动人口登记":
                mView.toWebView(App.getApplication().getString(R.string.entry1)+"FloatingPopulation/AppH5/Register/Index.aspx?CommID="+mUserInfo.getCommID()+"&UserCode="+mUserInfo.getUserCode());
                break;

            case "决策支撑":
                mView.toDecisionSupportActivity();
                break;
            case "信息查询":
                mView.toDailyWorkActivity();
                break;
            case "内部管理":
                mView.toInsideManageActivity();
                break;
            case "个人中心":
                mView.toUserCenterActivity();
                break;
            // This tile is made in createMainBean from the 业务审批 submodule, so it shares that
            // submodule's memo gate and badge code.
            case "金牌商家":
                mView.toGoldMerchantActivity();
                break;

        }
    }

    /**
     * Same seven-list gate as switchProject, but when nothing is pending it opens the download
     * page instead of the picker.
     */
    @Override
    public void toDownload() {
        /*查询是否有未上传任务*/
        //查询质量管理品质核查、品质整改
        List<QualityCheck> sourceQualityCheckList = mQualityModel.getUnuploadedQualityChecks();
        List<QualityImprovement> sourceQualityImpList = mQualityModel.getUnuploadedQualityImprovements();

        //查询设备管理-设备维保、设备巡检
        List<EquipmentMaintenance> sourceEquipmentMaintenanceList = mEquipmentModel.getUnuploadedMaintenances();
        List<EquipmentPatrol> sourceEquipmentPatrolList = mEquipmentModel.getUnuploadedPatrols();

        //查询巡检管理-巡检计划、巡检整改
        List<InspectionPlanBean> sourceInspectionPlanBeanList = mInspectionPlanModel.getUnuploadedInspectionPlans();
        List<LineRoomInspectionBean>
                upLoadInspectionList = mInspectionModel.upLoadInspectionList();
        List<LineRoomRectificationBean>
                upLoadLineRoomRectificationBeanList = mInspectionModel.upLoadLineRoomRectificationList();

        if (StringUtils.isEmpty(sourceQualityCheckList)
                && StringUtils.isEmpty(sourceQualityImpList)
                && StringUtils.isEmpty(sourceEquipmentMaintenanceList)
                && StringUtils.isEmpty(sourceEquipmentPatrolList)
                && StringUtils.isEmpty(sourceInspectionPlanBeanList)
                && StringUtils.isEmpty(upLoadInspectionList)
                && StringUtils.isEmpty(upLoadLineRoomRectificationBeanList)) {
            mView.toDownload();
        } else {
            mView.showMsg("检测到有任务还没有上传,即将跳转到上传页面");
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mView.toUpload();
                }
            }, 1000);
        }
    }

    /**
     * Opens the upload page directly, with no check for pending tasks.
     */
    @Override
    public void toUpload() {
        mView.toUpload();
    }

    /**
     * Logs in again with the stored credentials and network setting; it does nothing when no login
     * user is stored.
     */
    @Override
    public void login() {
        LoginUser user = mUserModel.getLoginUser();
        if (user!=null) {
            mView.login(user.getUsername(), user.getPassword(), user.getNet());
        }
    }


    /**
     * Asks again for badges with the codes from the last setDeskTopList. The value is null before
     * the first non-empty build.
     */
    @Override
    public void getBadge() {
        mView.getBadge(mCodes);
    }

    /**
     * Finds the children of the tapped organization in commListSum. For codes of length 4 or more,
     * every longer code with the same prefix counts, at any depth: "0101" finds "010101" and
     * "01010101". For shorter codes only length-4 codes match: "01" finds "0101" and "0102". With
     * no children the tap is final, so the organization is selected and the stack cleared;
     * otherwise the children are shown and pushed.
     */
    @Override
    public void getVillage(Community community) {
        List<Community> children = new ArrayList<Community>();//临时存储局部数据
        if (community.getOrganCode().length() >= 4) {

            for (Community com : commListSum) {
                if((com.getOrganCode().length() > community.getOrganCode().length()) && (com.getOrganCode().substring(0, community.getOrganCode().length()).equals(community.getOrganCode()))) {
                    children.add(com);
                }
            }

        } else {
            for (Community com : commListSum) {
                if((com.getOrganCode().length() == 4) && (com.getOrganCode().substring(0, community.getOrganCode().length()).equals(community.getOrganCode()))) {
                    children.add(com);
                }
            }

        }
        if(StringUtils.isEmpty(children)){
            selectCommunity(community);
            // Cleared after selection so the next picker session starts fresh from
            // showProjectList.
            backList.clear();
        }else{
            mView.showProjectList(children);
            backList.add(children);
        }
    }

    /**
     * Turns one server module into a section of tiles. Each known submodule name in a known
     * section name gets a tile with its badge, name, icon, memo and code. Unknown names in a known
     * section get no tile, but outside "其他"/"更多应用" their codes still go into mCodes. An unknown
     * section name returns a named MainBean with no tiles.
     */
    private MainBean createMainBean(String funType, List<AppModuleBean.SubmodulesBean> submodulesBeanList) {
        MainBean mainBean = new MainBean(funType);
        switch (funType) {
            // Two server section names share one tile set; "品质管理"/"品质设备" and "工程管理"/"抄表管理" below
            // work the same way.
            case "OA审批 & 信息公告":
            case "办公管理":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    mCodes = mCodes + mSubmodulesBean.getCode() + ",";
                    switch (mSubmodulesBean.getName()) {
                        case "办公审批":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_bangongshenpi, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "业务审批":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_yewushenpi, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            // 业务审批 gives two tiles, the second named 金牌商家 with the same icon, memo
                            // and code, so setBadge sets both counts and dispatchFun opens a
                            // different screen for each.
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), "金牌商家",R.mipmap.lsh_yewushenpi, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "内部信息":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_neibuxinxi, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "待阅短信":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_daiyueduanxin, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                    }
                }

                break;
            case "报事管理":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    mCodes = mCodes + mSubmodulesBean.getCode() + ",";
                    switch (mSubmodulesBean.getName()) {
                        case "报事抢单":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_baoshiqiangdan, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "报事派单":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_baoshipaidan, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "报事处理":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_baoshichuli, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "报事预警":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_baoshiyujin, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "户内报事":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_huneibaoshi, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "公区报事":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_gongqubaoshi, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "报事查询":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_baoshichaxun, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                    }
                }
                break;
            case "品质管理":
            case "品质设备":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    mCodes = mCodes + mSubmodulesBean.getCode() + ",";
                    switch (mSubmodulesBean.getName()) {
                        case "品质核查":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_pinzhihecha, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "品质整改":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_pinzhizhenggai, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                    }
                }
                break;
            case "综合巡查":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    mCodes = mCodes + mSubmodulesBean.getCode() + ",";
                    switch (mSubmodulesBean.getName()) {
                        case "巡查计划":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_xunchajihua, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "巡查整改":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_xunchazhenggai, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                    }
                }
                break;
            case "工程管理":
            // This branch maps both equipment and meter-reading submodules, so either section name
            // can hold any of the four tiles.
            case "抄表管理":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    mCodes = mCodes + mSubmodulesBean.getCode() + ",";
                    switch (mSubmodulesBean.getName()) {
                        case "设备巡检":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_shebeixunjian, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "设备维保":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_shebeiweibao, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "户内抄表":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_huneichaobiao, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "公区抄表":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_gongquchaobiao, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                    }
                }
                break;
            case "疫情管理":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    mCodes = mCodes + mSubmodulesBean.getCode() + ",";
                    switch (mSubmodulesBean.getName()) {
                        case "人员申报":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.shenbao, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "人员放行":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.fangxing, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;

                    }
                }
                break;
            case "租赁管理":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    mCodes = mCodes + mSubmodulesBean.getCode() + ",";
                    switch (mSubmodulesBean.getName()) {
                        case "客商跟进":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.ks_gj, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "租控查询":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.zuli_cx, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "合同预警":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.hetong_yj, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "费用预警":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.feiyong_yj, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                    }
                }
                break;
            // Submodule codes here are not added to mCodes, so these tiles get their count only
            // from getBadge or from a code that another section also added.
            case "其他":
            case "更多应用":
                for (AppModuleBean.SubmodulesBean mSubmodulesBean : submodulesBeanList) {
                    switch (mSubmodulesBean.getName()) {
                        case "内部管理":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_neibuguanli, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "流动人口登记":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.renkoudengji, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "决策支撑":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_juecezhichng, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "信息查询":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_xinxichaxun, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;
                        case "个人中心":
                            mainBean.tagInfoList.add(createMainInfoBean(mSubmodulesBean.getBadge(), mSubmodulesBean.getName(), R.mipmap.lsh_user, mSubmodulesBean.getMemo(), mSubmodulesBean.getCode()));
                            break;

                    }
                }
                break;
        }
        return mainBean;
    }

    /**
     * Reorders the arguments into MainInfoBean's constructor order: count, icon, name, memo, code.
     */
    private MainInfoBean createMainInfoBean(long count, String funName, int resIcon, String memo, String codes) {
        return new MainInfoBean(count, resIcon, funName, memo, codes);
    }
}
