/*
 * Builds the home-screen menu model as lists of MainBean sections, each holding MainInfoBean tags
 * made of a count, a label and an icon resource. Which sections and tags appear, and in what
 * order, depends on the VERSION_TYPE string resource, and in places on the logged-in user's corp
 * id, community id or username fetched through UserManager. Callers take the shared instance from
 * getInstance, push pending-item counts in through the setters, then call a menu getter. The
 * counts live in static volatile fields that every build reads at that moment, and each getter
 * returns a freshly built list, so a new count only shows after the menu is rebuilt.
 */
package tw.pelrolio.android.mainmenu;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.App;
import tw.pelrolio.android.bean.Main.MainBean;
import tw.pelrolio.android.bean.Main.MainInfoBean;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.model.MainEntityModel;
import tw.pelrolio.android.utils.StringUtils;

/**
 * 首页菜单数据管理
 */
public class MainMenuManager implements MainEntityModel {

    // 静态实例对象
    private volatile static MainMenuManager instance;

    // 锁定对象
    private static final Object lock = new Object();

    /**
     * Pending-item counts shown as badges on menu tags. They are static and volatile, so a value
     * written by a setter on one thread is visible to the next menu build on any thread, and each
     * stays at zero until its setter is first called. Builders pass the current value into a
     * MainInfoBean as a primitive long, so a later setter call does not change tags in lists
     * already returned.
     */
    private static volatile long officeApprovalCount = 0;
    private static volatile long businessApprovalCount = 0;
    private static volatile long qualityCheckCount = 0;
    private static volatile long qualityRectifyCount = 0;
    private static volatile long equipmentMaintenanceCount = 0;
    private static volatile long unreadSmsCount = 0;
    private static volatile long equipmentInspectionCount = 0;
    private static volatile long unassignedCount = 0;
    private static volatile long reportDispatchCount = 0;
    private static volatile long reportHandleCount = 0;
    private static volatile long reportRobCount = 0;
    private static volatile long reportWarningCount = 0;
    private static volatile long inspectionRectifyCount = 0;
    private static volatile long inspectionPlanCount = 0;
    private static volatile long internalMessageCount = 0;
    private static volatile long examinePlanCount = 0;
    private static volatile long examineRectifyCount = 0;
    private static volatile long goldBrandCount = 0;
    /**
     * Copy of the VERSION_TYPE string resource, taken when the singleton is constructed. Only the
     * default branch of getVersionMenus reads it, to test for th and th_test. Every other version
     * check in this class re-reads the resource at call time. Because both come from the same
     * resource, the two agree with the switch value.
     */
    private static volatile String versionType;

    /**
     * Source of the login user and user info used by the version-specific branches and by the
     * customer menu. It is assigned once in the constructor from UserManagerFactory and never
     * reassigned.
     */
    private UserManager userRepository;

    // 私有构造函数
    private MainMenuManager() {
        // Reads the resource through x.app(), so the application context that x.app() returns must
        // already be available when getInstance is first called; otherwise construction cannot
        // read VERSION_TYPE.
        versionType = x.app().getString(R.string.VERSION_TYPE);
        // The repository is fetched once here and kept for the singleton's lifetime, so every
        // later menu build asks this same object for the current login user.
        userRepository = UserManagerFactory.getInstance();
    }

    /**
     * Lazily creates the single instance with double-checked locking. The outer null test lets
     * callers skip the lock once the instance exists. The inner test, made while holding lock,
     * stops two threads that both saw null from each constructing an object. The volatile instance
     * field makes the fully constructed object visible to threads that take the unlocked fast
     * path.
     */
    public static MainMenuManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // Second check under the lock: a thread that waited here while another thread
                // built the instance finds it non-null and returns that object instead of
                // constructing a second one.
                if (instance == null) {
                    instance = new MainMenuManager();
                }
            }
        }
        // The same instance is returned on every call after the first, so the counters and
        // userRepository are shared by all callers.
        return instance;
    }

    /**
     * Returns the home-screen sections. For hongkun and hongkun_test it builds two sections by
     * title through buildMenuBean. Every other version type goes to the per-version switch in
     * getVersionMenus. For example, VERSION_TYPE hongkun yields exactly the sections 我的待办 then
     * 更多应用, while yinda yields the seven-section layout from getVersionMenus.
     */
    @Override
    public List<MainBean> getMainMenus() {
        List<MainBean> data;
        // The resource is read twice, once for each comparison. Putting the literal first keeps
        // each equals call on a known non-null string.
        if ("hongkun".equals(x.app().getString(R.string.VERSION_TYPE)) || "hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
            data = getDefaultMenus();
        } else {
            data = getVersionMenus();
        }
        return data;
    }

    /**
     * Delegates to getCustomerInfoMenus. What that method returns is decided by VERSION_TYPE and,
     * in its default branch, by the login username.
     */
    @Override
    public List<MainBean> getCustomerMenus(boolean isUnderTakeContract) {
        return getCustomerInfoMenus();
    }

    /**
     * Builds a single 内部管理 section whose three base tags all carry a count of zero, so no setter
     * affects this menu. The yinda version gets a fourth 二维码 tag, which reuses the 通讯查询 icon
     * resource. A new list is built on every call.
     */
    @Override
    public List<MainBean> getInternalManagementMenus() {
        List<MainBean> data = new ArrayList<>();
        MainBean mainBean = new MainBean("内部管理");
        mainBean.tagInfoList.add(createTagInfo(0, "工作日志", R.mipmap.lsh_gongzuorizhi));
        mainBean.tagInfoList.add(createTagInfo(0, "请假审批", R.mipmap.lsh_qingjiashenpi));
        mainBean.tagInfoList.add(createTagInfo(0, "通讯查询", R.mipmap.lsh_tongxunchaxun));
        // The check calls equals on the resource string itself. It passes only for exactly yinda;
        // yinda test variants, if any exist, would not match.
        if (x.app().getString(R.string.VERSION_TYPE).equals("yinda"))
            mainBean.tagInfoList.add(createTagInfo(0, "二维码", R.mipmap.lsh_tongxunchaxun));
        data.add(mainBean);
        return data;
    }

    /**
     * Delegates to getDecisionSupportMenusInternal, which returns the same fixed ten-tag 决策支撑
     * section for every version type and user.
     */
    @Override
    public List<MainBean> getDecisionSupportMenus() {
        return getDecisionSupportMenusInternal();
    }

    /**
     * Each setter here only stores the value in its static field; nothing is rebuilt or notified,
     * so a caller must request a new menu list to see the new badge. No range check is applied, so
     * zero and negative values are stored as given. This count feeds the 品质核查 tags.
     */
    @Override
    public void setQualityCheckCount(long count) {
        qualityCheckCount = count;
    }

    /**
     * Feeds the 品质整改 tags in the version layouts and in the 我的待办, 工单处理 and 品质设备 sections.
     */
    @Override
    public void setQualityRectifyCount(long count) {
        qualityRectifyCount = count;
    }

    /**
     * Feeds the 设备维保 tags. Like the other setters, the value is read by the next build rather than
     * pushed into existing lists.
     */
    @Override
    public void setEquipmentMaintenanceCount(long count) {
        equipmentMaintenanceCount = count;
    }

    /**
     * Feeds the 待阅短信 tags in every approvals section, including hjsy, which keeps this tag while
     * dropping the two approval tags.
     */
    @Override
    public void setUnreadSmsCount(long count) {
        unreadSmsCount = count;
    }

    /**
     * Feeds the 设备巡检 tags.
     */
    @Override
    public void setEquipmentInspectionCount(long count) {
        equipmentInspectionCount = count;
    }

    @Override
    public void setUnassignedCount(long count) {
        unassignedCount = count;
    }

    /**
     * Feeds the 报事派单 tags.
     */
    @Override
    public void setReportDispatchCount(long count) {
        reportDispatchCount = count;
    }

    /**
     * Feeds the 报事处理 tags.
     */
    @Override
    public void setReportHandleCount(long count) {
        reportHandleCount = count;
    }

    /**
     * Feeds the 报事抢单 tags. For th and th_test builds in the default version branch this value is
     * only shown to users of two specific community ids; others see zero.
     */
    @Override
    public void setReportRobCount(long count) {
        reportRobCount = count;
    }

    /**
     * Feeds the 报事预警 tags.
     */
    @Override
    public void setReportWarningCount(long count) {
        reportWarningCount = count;
    }

    /**
     * Feeds the 巡查整改 tags.
     */
    @Override
    public void setInspectionRectifyCount(long count) {
        inspectionRectifyCount = count;
    }

    /**
     * Feeds the 巡查计划 tags.
     */
    @Override
    public void setInspectionPlanCount(long count) {
        inspectionPlanCount = count;
    }

    /**
     * Feeds the 内部信息 tags.
     */
    @Override
    public void setInternalMessageCount(long count) {
        internalMessageCount = count;
    }

    /**
     * Takes an int and widens it to long on assignment. The this. prefix still writes the static
     * field, which is the single storage all callers share. The value feeds the 查验计划 tags used for
     * hongkun in 我的待办 and in the 自主报事 section.
     */
    @Override
    public void setExaminePlanCount(int examinePlanCount) {
        this.examinePlanCount = examinePlanCount;
    }

    /**
     * Same int-to-long widening into a static field as setExaminePlanCount; feeds the 查验整改 tags.
     */
    @Override
    public void setExamineRectifyCount(int examineRectifyCount) {
        this.examineRectifyCount = examineRectifyCount;
    }

    /**
     * Same int-to-long widening into a static field; the value is read only by the 金牌商家 tag in the
     * zhongji layout.
     */
    @Override
    public void setGoldBrandCount(int goldBrandCount) {
        this.goldBrandCount = goldBrandCount;
    }

    /**
     * Feeds the 办公审批 tags used by most version layouts; hjsy omits that tag, so setting it has no
     * visible effect there.
     */
    @Override
    public void setOfficeApprovalCount(long count) {
        officeApprovalCount = count;
    }

    /**
     * Feeds the 业务审批 tags; like the office count, the hjsy layout does not show it.
     */
    @Override
    public void setBusinessApprovalCount(long count) {
        businessApprovalCount = count;
    }

// ================= 内部方法 =================

    /**
     * 获取首页菜单
     */
    private List<MainBean> getDefaultMenus() {
        // Produces two sections in fixed order, pending work first and then the more-apps
        // launcher. Both go through getMenuByTitle, so their contents come from the matching title
        // cases in buildMenuBean, which branch again on hongkun.
        List<MainBean> data = new ArrayList<>();
        // The title strings must match the case labels in buildMenuBean character for character;
        // any other string would fall to its default and give an empty section.
        data.add(getMenuByTitle("我的待办"));
        data.add(getMenuByTitle("更多应用"));


        return data;
    }

    /**
     * 按版本获取首页菜单
     */
    private List<MainBean> getVersionMenus() {
        // Fetched once before the switch. It may be null, so every corp-id check below tests for
        // null before reading the corp id.
        LoginUser loginUser = userRepository.getLoginUser();
        List<MainBean> data = new ArrayList<>();


        // Switches on the resource read fresh here rather than on versionType. Each case appends
        // sections in display order and reuses the single mainBean variable, assigning a new
        // MainBean before each section so sections already added to data are not modified. Counted
        // tags pass the current static value; the others pass a count of zero.
        switch (x.app().getString(R.string.VERSION_TYPE)) {
            // Seven sections in order: approvals, report handling, quality and equipment,
            // inspection, meter reading, access control and more apps. The door label here ends
            // with a trailing space, which makes it a different string from the unspaced 蓝牙开门
            // label in the chengkai and zdyl case.
            case "yinda":
                MainBean mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                // The first four report tags carry live counts; the remaining three are entry
                // points with zero counts. The same seven-tag pattern repeats in most cases below.
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                data.add(mainBean);


                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);


                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);

                // 门禁管理
                mainBean = new MainBean("门禁管理");
                mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门 ", R.mipmap.yinda_open));
                data.add(mainBean);


                // 更多应用
                mainBean = new MainBean("更多应用");
                // The four more-apps tags have zero counts; their labels match titles that
                // buildMenuBean also handles, such as 决策支撑, 信息查询 and 内部管理.
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));
                data.add(mainBean);

                // Ends the yinda layout. Without it control would fall into the chengkai case and
                // append a second full set of sections to the same list.
                break;

            // chengkai and zdyl share one layout through fall-through of the empty chengkai label.
            // It matches yinda except that the approvals section gains a fifth 内部共享 tag that
            // reuses the 品质核查 icon, and the door tag label has no trailing space.
            case "chengkai":
            case "zdyl":
                mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                mainBean.tagInfoList.add(createTagInfo(0, "内部共享", R.mipmap.lsh_pinzhihecha));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                data.add(mainBean);

                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);

                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);

                // 门禁管理
                mainBean = new MainBean("门禁管理");
                mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门", R.mipmap.yinda_open));
                data.add(mainBean);


                // 更多应用
                mainBean = new MainBean("更多应用");
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));

                data.add(mainBean);
                break;

            // zhongji adds 金牌商家 to the inspection section, adds 疫情管理 and 租赁管理 sections, and shows
            // the access-control section only to users who pass the corp id check, giving eight or
            // nine sections in total.
            case "zhongji":
                mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                data.add(mainBean);

                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                // goldBrandCount is read only here, fed by setGoldBrandCount; the tag reuses the
                // 巡查整改 icon.
                mainBean.tagInfoList.add(createTagInfo(goldBrandCount, "金牌商家", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);

                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);

                // 疫情管理
                mainBean = new MainBean("疫情管理");
                // Both the epidemic and lease sections below hold only zero-count entry tags, so
                // no setter changes them.
                mainBean.tagInfoList.add(createTagInfo(0, "人员申报", R.mipmap.shenbao));
                mainBean.tagInfoList.add(createTagInfo(0, "人员放行", R.mipmap.fangxing));
                mainBean.tagInfoList.add(createTagInfo(0, "流动人口登记", R.mipmap.renkoudengji));
                data.add(mainBean);

                // 租赁管理
                mainBean = new MainBean("租赁管理");
                mainBean.tagInfoList.add(createTagInfo(0, "客商跟进", R.mipmap.ks_gj));
                mainBean.tagInfoList.add(createTagInfo(0, "租控查询", R.mipmap.zuli_cx));
                mainBean.tagInfoList.add(createTagInfo(0, "合同预警", R.mipmap.hetong_yj));
                mainBean.tagInfoList.add(createTagInfo(0, "费用预警", R.mipmap.feiyong_yj));
                data.add(mainBean);

                // Short-circuit order matters: the null check guards getCorpId, and the emptiness
                // check runs before equals. The door section is added only when the corp id is
                // exactly the string 2125. For a null user, an empty corp id or any other value
                // the section is skipped, and 更多应用 follows 租赁管理 directly.
                if (loginUser != null && !StringUtils.isEmpty(loginUser.getCorpId()) && loginUser.getCorpId().equals("2125")) {
                    mainBean = new MainBean("门禁管理");
                    mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门 ", R.mipmap.yinda_open));
                    data.add(mainBean);
                }

                // 更多应用
                mainBean = new MainBean("更多应用");
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));

                data.add(mainBean);
                break;

            // hjsy drops the two approval tags, so its first section holds only 内部信息 and 待阅短信. It
            // has no access-control section at all, for any user, giving six sections.
            case "hjsy":
                mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                data.add(mainBean);


                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);


                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);


                // 更多应用
                mainBean = new MainBean("更多应用");
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));

                data.add(mainBean);
                break;

            // sddy follows the common six-section layout without a door section and adds 能效通 as a
            // fifth tag in 更多应用.
            case "sddy":
                mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                data.add(mainBean);


                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);


                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);


                // 更多应用
                mainBean = new MainBean("更多应用");
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));
                mainBean.tagInfoList.add(createTagInfo(0, "能效通", R.mipmap.effect));

                data.add(mainBean);
                break;

            // zhonghewei adds 欠费管理 to report handling and uses the same corp-id-gated door section
            // as zhongji, placed between meter reading and more apps.
            case "zhonghewei":
                mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "欠费管理", R.mipmap.qian_fei));
                data.add(mainBean);

                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);


                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);

                // Same gate as in zhongji: the section appears only for a non-null user whose corp
                // id equals 2125.
                if (loginUser != null && !StringUtils.isEmpty(loginUser.getCorpId()) && loginUser.getCorpId().equals("2125")) {
                    mainBean = new MainBean("门禁管理");
                    mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门 ", R.mipmap.yinda_open));
                    data.add(mainBean);
                }

                // 更多应用
                mainBean = new MainBean("更多应用");
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));

                data.add(mainBean);
                break;

            // yiju uses the common layout with the corp-id-gated door section. It also has its own
            // case in getCustomerInfoMenus, which is separate from this one.
            case "yiju":
                mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));
                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                data.add(mainBean);

                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);


                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);

                // Same corp id gate again; the order of the three conditions keeps a null user or
                // null corp id from reaching equals.
                if (loginUser != null && !StringUtils.isEmpty(loginUser.getCorpId()) && loginUser.getCorpId().equals("2125")) {
                    mainBean = new MainBean("门禁管理");
                    mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门 ", R.mipmap.yinda_open));
                    data.add(mainBean);
                }

                // 更多应用
                mainBean = new MainBean("更多应用");
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));

                data.add(mainBean);
                break;


            // Any version type not matched above lands here, including th and th_test, which get
            // extra sections through the versionType checks below. The base layout has six
            // sections, and report handling always ends with 欠费管理.
            default:
                mainBean = new MainBean("OA审批 & 信息公告");
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.lsh_bangongshenpi));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.lsh_yewushenpi));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.lsh_neibuxinxi));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.lsh_daiyueduanxin));
                data.add(mainBean);

                // 报事管理
                mainBean = new MainBean("报事管理");
                // For th builds the 报事抢单 badge shows reportRobCount only when the user's community
                // id is 197006 or 197005; other communities, or a null user info, get the tag with
                // a count of zero. All other default versions always show the live count. Example:
                // th with commID 197005 and reportRobCount 3 gives a count of 3; commID 100 gives
                // 0.
                if ("th".equals(versionType) || "th_test". equals(versionType)) {
                    // User info is fetched only on this th path, after loginUser was already read,
                    // and it is null-checked before getCommID is called.
                    UserInfo userInfo = userRepository.getUserInfo();
                    if (userInfo != null && (197006 == userInfo.getCommID() || 197005 == userInfo.getCommID())) {
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                    } else {
                        mainBean.tagInfoList.add(createTagInfo(0, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                    }
                } else {
                    mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.lsh_baoshiqiangdan));
                }
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.lsh_baoshipaidan));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.lsh_baoshichuli));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.lsh_baoshiyujin));

                mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.lsh_huneibaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.lsh_gongqubaoshi));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                // 欠费管理 is appended for every default-branch version, after the three zero-count
                // entry tags.
                mainBean.tagInfoList.add(createTagInfo(0, "欠费管理", R.mipmap.qian_fei));
                data.add(mainBean);

                // th builds get an extra 手机报 section right after report handling, holding one
                // zero-count 微信注册 tag that reuses the 能效通 icon.
                if ("th".equals(versionType) || "th_test". equals(versionType)) {
                    mainBean = new MainBean("手机报");
                    mainBean.tagInfoList.add(createTagInfo(0, "微信注册", R.mipmap.effect));
                    data.add(mainBean);
                }

                // 品质设备
                mainBean = new MainBean("品质设备");
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.lsh_pinzhihecha));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.lsh_pinzhizhenggai));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.lsh_shebeixunjian));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.lsh_shebeiweibao));
                data.add(mainBean);

                // 综合巡查
                mainBean = new MainBean("综合巡查");
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.lsh_xunchajihua));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.lsh_xunchazhenggai));
                data.add(mainBean);

                //抄表管理
                mainBean = new MainBean("抄表管理");
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.lsh_huneichaobiao));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.lsh_gongquchaobiao));
                data.add(mainBean);

                // For th builds a 门禁管理 section with 访客通行 is added. If the user also passes the
                // corp id check below, a second section with the same 门禁管理 title follows, so the
                // list can hold two sections sharing that title.
                if ("th".equals(versionType) || "th_test". equals(versionType)) {
                    mainBean = new MainBean("门禁管理");
                    mainBean.tagInfoList.add(createTagInfo(0, "访客通行", R.mipmap.yinda_open));
                    data.add(mainBean);
                }

                // Same corp id gate as in the named cases; for a th user it stacks a second door
                // section after the visitor one.
                if (loginUser != null && !StringUtils.isEmpty(loginUser.getCorpId()) && loginUser.getCorpId().equals("2125")) {
                    mainBean = new MainBean("门禁管理");
                    mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门 ", R.mipmap.yinda_open));
                    data.add(mainBean);
                }

                // 更多应用
                mainBean = new MainBean("更多应用");
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.lsh_juecezhichng));
                mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.lsh_neibuguanli));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.lsh_user));

                data.add(mainBean);
                break;
        }
        // Every case, including default, appends at least six sections, so the returned list is
        // never empty.
        return data;
    }

    /**
     * 获取客户信息菜单
     */
    private List<MainBean> getCustomerInfoMenus() {
        // Builds two sections: 客户信息, whose tags depend on version type and login username, and a
        // fixed 物业信息 section of three query tags. Every tag carries a count of zero, so the
        // setters never affect this menu.
        List<MainBean> data = new ArrayList<>();
        MainBean mainBean = new MainBean("客户信息");
        // 客户信息
        switch (App.getApplication().getString(R.string.VERSION_TYPE)) {
            // This switch reads VERSION_TYPE through App.getApplication() instead of x.app().
            // runda omits 车位查询 and 客户查询, leaving three tags.
            case "runda":
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "装修巡查", R.mipmap.lsh_zhuangxiuxuncha));
                mainBean.tagInfoList.add(createTagInfo(0, "投诉查询", R.mipmap.lsh_tousuchaxun));
                break;
            // yiju lists 车位查询 first and never shows 客户查询, giving four tags.
            case "yiju":
                mainBean.tagInfoList.add(createTagInfo(0, "车位查询", R.mipmap.lsh_cheweichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "装修巡查", R.mipmap.lsh_zhuangxiuxuncha));
                mainBean.tagInfoList.add(createTagInfo(0, "投诉查询", R.mipmap.lsh_tousuchaxun));
                break;
            // Other versions show 客户查询 first unless the login username contains the substring
            // 2118; for example a username of u2118a drops it, leaving four tags, while any other
            // username gives five. This branch calls getLoginUser and getUsername without null
            // checks, so it expects a logged-in user with a username.
            default:
                if (!userRepository.getLoginUser().getUsername().contains("2118"))
                    mainBean.tagInfoList.add(createTagInfo(0, "客户查询", R.mipmap.lsh_xinxichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "车位查询", R.mipmap.lsh_cheweichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.lsh_baoshichaxun));
                mainBean.tagInfoList.add(createTagInfo(0, "装修巡查", R.mipmap.lsh_zhuangxiuxuncha));
                mainBean.tagInfoList.add(createTagInfo(0, "投诉查询", R.mipmap.lsh_tousuchaxun));
                break;
        }

        // The customer section is added before the property section, which fixes their display
        // order.
        data.add(mainBean);

        // The property section is the same for every version type and user.
        mainBean = new MainBean("物业信息");
        mainBean.tagInfoList.add(createTagInfo(0, "物料查询", R.mipmap.lsh_wuliaochaxun));
        mainBean.tagInfoList.add(createTagInfo(0, "设备查询", R.mipmap.lsh_shebeichaxun));
        mainBean.tagInfoList.add(createTagInfo(0, "品质点位查询", R.mipmap.lsh_dianweichaxun));
        data.add(mainBean);

        return data;
    }

    /**
     * 获取决策支持子菜单
     */
    private List<MainBean> getDecisionSupportMenusInternal() {
        // Returns one 决策支撑 section with ten zero-count tags in a fixed order, independent of
        // version type and user. The first six labels carry a (New) suffix that is part of the
        // label text, so any code matching on these labels must include it.
        List<MainBean> data = new ArrayList<>();

        MainBean mainBean = new MainBean("决策支撑");
        mainBean.tagInfoList.add(createTagInfo(0, "资源动态(New)", R.mipmap.lsh_ziyuandongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "收费动态(New)", R.mipmap.lsh_shoufeidongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "客服动态(New)", R.mipmap.lsh_kefudongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "人事动态(New)", R.mipmap.lsh_renshidongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "品质动态(New)", R.mipmap.lsh_pinzhidongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "设备动态(New)", R.mipmap.lsh_shebeidongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "成本动态", R.mipmap.lsh_chengbendongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "预算动态", R.mipmap.lsh_yusuandongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "计划动态", R.mipmap.lsh_jihuadongtai));
        mainBean.tagInfoList.add(createTagInfo(0, "物资动态", R.mipmap.lsh_wuzidongtai));
        data.add(mainBean);

        return data;
    }


    /**
     * 根据标题创建菜单
     */
    private MainBean getMenuByTitle(String title) {
        // Always passes false for showWorkStatus, so sections built through this path never get
        // the 工作情况 tag in the 内部管理 case.
        return buildMenuBean(title, false);
    }

    /**
     * 构建首页 主菜单
     */
    private MainBean buildMenuBean(String title, boolean showWorkStatus) {
        // Creates a section with the given title and fills its tags by matching the title against
        // known section names. An unknown title falls to default and returns a section whose tag
        // list stays empty. Most cases then branch again on VERSION_TYPE, re-reading the resource
        // on each check.
        MainBean mainBean = new MainBean(title);

        // Java's switch on a String calls hashCode on the value, so a null title would throw
        // NullPointerException here.
        switch (title) {
            // 我的待办 lists pending-work tags with live counts, and the tag set differs per version:
            // hongkun shows 查验计划 and 查验整改 fed by the examine counts, while mj shows report,
            // quality and equipment counts but no approvals.
            case "我的待办":
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    // mj_test and mj share one branch through fall-through; seven counted tags
                    // with no approvals, warnings or inspection.
                    case "mj_test":
                    case "mj":
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.equipment_inspection));
                        mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.equipment_maintenace));
                        break;
                    // hongkun and hongkun_test get five tags: three report counts and the two
                    // examine counts, which no other case of this section reads.
                    case "hongkun":
                    case "hongkun_test":
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(examinePlanCount, "查验计划", R.mipmap.icon_examine_plan));
                        mainBean.tagInfoList.add(createTagInfo(examineRectifyCount, "查验整改", R.mipmap.icon_examine_reform));
                        break;
                    // th shows fourteen counted tags covering approvals, messages, reports,
                    // quality, equipment and inspection, then a zero-count 访客通行 tag.
                    case "th":
                        mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.wait_read_news));
                        mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.online_sms));
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));
                        mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.equipment_inspection));
                        mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.equipment_maintenace));
                        mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        mainBean.tagInfoList.add(createTagInfo(0, "访客通行", R.mipmap.visitor));
                        break;
                    // leshenghuo skips the four quality and equipment tags but keeps approvals,
                    // reports and inspection, giving ten counted tags.
                    case "leshenghuo":
                        mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.wait_read_news));
                        mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.online_sms));
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));
                        mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        break;
                    // Default: the same fourteen counted tags as th, without the visitor tag.
                    default:
                        mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.wait_read_news));
                        mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.online_sms));
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));
                        mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.equipment_inspection));
                        mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.equipment_maintenace));
                        mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        break;
                }

                break;
            // 更多应用 tags use the four-argument helper to set the label text color to
            // R.color.text_blue. hongkun shows only 信息查询 and 工作报表.
            case "更多应用":
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    case "hongkun":
                    case "hongkun_test":
                        mainBean.tagInfoList.add(createTagInfo(0, "信息查询", R.mipmap.daily_work, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "工作报表", R.mipmap.decision_support, R.color.text_blue));
                        break;
                    // mj and mj_test add a fourth EFOS tag after the three common launcher tags.
                    case "mj_test":
                    case "mj":
                        mainBean.tagInfoList.add(createTagInfo(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "EFOS", R.mipmap.icon_efos_minjie, R.color.text_blue));
                        break;
                    // zdyl and yinda both add a door tag; yinda's label has a trailing space and
                    // zdyl's does not, so the two strings differ.
                    case "zdyl":
                        mainBean.tagInfoList.add(createTagInfo(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门", R.mipmap.bluetooth_open_door, R.color.text_blue));
                        break;
                    case "yinda":
                        mainBean.tagInfoList.add(createTagInfo(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门 ", R.mipmap.bluetooth_open_door, R.color.text_blue));
                        break;
                    // Default: three launcher tags, 日常工作, 决策支撑 and 个人中心.
                    default:
                        mainBean.tagInfoList.add(createTagInfo(0, "日常工作", R.mipmap.daily_work, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                        mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                        break;
                }

                break;
            // 内部管理: non-hongkun versions get four tags, ending with 物料查询; hongkun and hongkun_test
            // get only 物料查询.
            case "内部管理":
                if (!"hongkun".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "工作日志", R.mipmap.lsh_gongzuorizhi));
                    mainBean.tagInfoList.add(createTagInfo(0, "请假申请", R.mipmap.ask_leave));
                    mainBean.tagInfoList.add(createTagInfo(0, "通讯查询", R.mipmap.communication_query));
                    mainBean.tagInfoList.add(createTagInfo(0, "物料查询", R.mipmap.material_query));

                } else {
                    mainBean.tagInfoList.add(createTagInfo(0, "物料查询", R.mipmap.material_query));
                }

                // Appends 工作情况 only when the caller passes true.
                if (showWorkStatus) {
                    mainBean.tagInfoList.add(createTagInfo(0, "工作情况", R.mipmap.job_log));
                }

                break;
            // 物业服务: mj versions skip the customer, parking and complaint tags; hongkun versions
            // skip only 客户查询. Example: VERSION_TYPE mj gives 报事查询, 设备查询, 品质点位查询, 内部报事; hongkun
            // gives 车位查询, 投诉查询, 报事查询; other versions get eleven tags.
            case "物业服务":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                            && !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                        mainBean.tagInfoList.add(createTagInfo(0, "客户查询", R.mipmap.customer_query));
                    }
                    mainBean.tagInfoList.add(createTagInfo(0, "车位查询", R.mipmap.parking_query));
                    mainBean.tagInfoList.add(createTagInfo(0, "投诉查询", R.mipmap.complaints_query));
                }

                // 报事查询 is added for every version, between the optional query tags and the
                // optional meter-reading tags.
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.report_query));
                // Meter reading and 装修巡查 are added only when the version is none of mj, mj_test,
                // hongkun and hongkun_test.
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                        && !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.meter_read_indoor));
                    mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.meter_read_public));
                    mainBean.tagInfoList.add(createTagInfo(0, "装修巡查", R.mipmap.decorate_query));
                }

                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                        && !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    mainBean.tagInfoList.add(createTagInfo(0, "设备查询", R.mipmap.equipment_query));
                    mainBean.tagInfoList.add(createTagInfo(0, "品质点位查询", R.mipmap.position_query));
                    // Inside the non-hongkun block, mj versions get a single 内部报事 tag while the
                    // rest get both 公区报事 and 户内报事.
                    if ("mj".equals(x.app().getString(R.string.VERSION_TYPE))
                            || "mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                        mainBean.tagInfoList.add(createTagInfo(0, "内部报事", R.mipmap.report_indoor));
                    } else {
                        mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.report_public));
                        mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.report_indoor));
                    }
                }

                break;
            // Trace for hongkun: resource, charge and service tags added, the personnel, quality
            // and equipment group skipped, no 内部数据, giving three tags. For mj only 内部数据 is added;
            // mj_test gets no tags, since it fails the first condition of the last test. Other
            // versions get six.
            case "决策支撑":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "资源动态(New)", R.mipmap.resource_dynamic));
                    mainBean.tagInfoList.add(createTagInfo(0, "收费动态(New)", R.mipmap.charge_dynamic));
                    mainBean.tagInfoList.add(createTagInfo(0, "客服动态(New)", R.mipmap.service_dynamic));
                }

                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                        && !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "人事动态(New)", R.mipmap.persionnel_dynamic));
                    mainBean.tagInfoList.add(createTagInfo(0, "品质动态(New)", R.mipmap.quality_dynamic));
                    mainBean.tagInfoList.add(createTagInfo(0, "设备动态(New)", R.mipmap.equipment_dynamic));
                }

                if ("mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "内部数据", R.mipmap.equipment_dynamic));
                }
                break;
            // 自主报事 is the same for every version: two zero-count entry tags, then the two examine
            // tags fed by setExaminePlanCount and setExamineRectifyCount.
            case "自主报事":
                mainBean.tagInfoList.add(createTagInfo(0, "室内报事", R.mipmap.report_indoor));
                mainBean.tagInfoList.add(createTagInfo(0, "公共区域报事", R.mipmap.report_public));
                mainBean.tagInfoList.add(createTagInfo(examinePlanCount, "查验计划", R.mipmap.icon_examine_plan));
                mainBean.tagInfoList.add(createTagInfo(examineRectifyCount, "查验整改", R.mipmap.icon_examine_reform));
                break;
            // 工单处理: hongkun puts 报事派单 before 报事抢单 and has four report tags. yinda has twelve
            // counted tags, th adds 访客通行 after those twelve, and default replaces the visitor tag
            // with the two inspection counts, giving fourteen.
            case "工单处理":
                switch (x.app().getString(R.string.VERSION_TYPE)) {
                    case "hongkun":
                    case "hongkun_test":
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));
                        break;
                    case "yinda":
                        mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.wait_read_news));
                        mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.online_sms));
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));
                        mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.equipment_inspection));
                        mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.equipment_maintenace));
                        break;
                    case "th":
                        mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.wait_read_news));
                        mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.online_sms));
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));
                        mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.equipment_inspection));
                        mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.equipment_maintenace));
                        mainBean.tagInfoList.add(createTagInfo(0, "访客通行", R.mipmap.visitor));
                        break;
                    default:
                        mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                        mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                        mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.wait_read_news));
                        mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.online_sms));
                        mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                        mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                        mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                        mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));
                        mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                        mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                        mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.equipment_inspection));
                        mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.equipment_maintenace));
                        mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.inspection_plan));
                        mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                        break;
                }

                break;
            // Same gating as 物业服务 for the customer, parking, complaint and meter-reading tags,
            // except that every non-hongkun version, mj included, ends with both 户内报事 and 公区报事.
            case "信息查询":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                            && !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                        mainBean.tagInfoList.add(createTagInfo(0, "客户查询", R.mipmap.customer_query));
                    }
                    mainBean.tagInfoList.add(createTagInfo(0, "车位查询", R.mipmap.parking_query));
                    mainBean.tagInfoList.add(createTagInfo(0, "投诉查询", R.mipmap.complaints_query));
                }
                mainBean.tagInfoList.add(createTagInfo(0, "报事查询", R.mipmap.report_query));
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                        && !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.meter_read_indoor));
                    mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.meter_read_public));
                    mainBean.tagInfoList.add(createTagInfo(0, "装修巡查", R.mipmap.decorate_query));
                }

                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                        && !x.app().getString(R.string.VERSION_TYPE).equals("hongkun_test")) {
                    mainBean.tagInfoList.add(createTagInfo(0, "设备查询", R.mipmap.equipment_query));
                    mainBean.tagInfoList.add(createTagInfo(0, "品质点位查询", R.mipmap.position_query));
                    mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.report_indoor));
                    mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.report_public));
                }
                break;
            // Trace for mj: 客服动态, 品质动态, 设备动态. For hongkun: 资源动态, 收费动态, 客服动态. Other versions get
            // all six tags. 客服动态 is added for every version.
            case "报表数据":
                if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "资源动态(New)", R.mipmap.resource_dynamic));
                    mainBean.tagInfoList.add(createTagInfo(0, "收费动态(New)", R.mipmap.charge_dynamic));
                }

                mainBean.tagInfoList.add(createTagInfo(0, "客服动态(New)", R.mipmap.service_dynamic));

                if (!x.app().getString(R.string.VERSION_TYPE).equals("hongkun")
                        && !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    if (!"mj".equals(x.app().getString(R.string.VERSION_TYPE))
                            && !"mj_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                        mainBean.tagInfoList.add(createTagInfo(0, "人事动态(New)", R.mipmap.persionnel_dynamic));
                    }
                    mainBean.tagInfoList.add(createTagInfo(0, "品质动态(New)", R.mipmap.quality_dynamic));
                    mainBean.tagInfoList.add(createTagInfo(0, "设备动态(New)", R.mipmap.equipment_dynamic));
                }
                break;
            // Four counted tags with no version branching. 待阅短信 here uses the wait_read_news icon
            // and 内部信息 uses online_sms.
            case "OA审批 & 信息公告":
                mainBean.tagInfoList.add(createTagInfo(officeApprovalCount, "办公审批", R.mipmap.office_approval));
                mainBean.tagInfoList.add(createTagInfo(businessApprovalCount, "业务审批", R.mipmap.business_approval));
                mainBean.tagInfoList.add(createTagInfo(unreadSmsCount, "待阅短信", R.mipmap.wait_read_news));
                mainBean.tagInfoList.add(createTagInfo(internalMessageCount, "内部信息", R.mipmap.online_sms));
                break;
            // Four counted tags, then two zero-count entry tags whose labels depend on version:
            // hongkun builds get 室内报事 and 公共区域报事, other versions get 户内报事 and 公区报事, with the same
            // icons either way.
            case "报事管理":
                mainBean.tagInfoList.add(createTagInfo(reportRobCount, "报事抢单", R.mipmap.report_rob_single));
                mainBean.tagInfoList.add(createTagInfo(reportDispatchCount, "报事派单", R.mipmap.report_dispatch_single));
                mainBean.tagInfoList.add(createTagInfo(reportHandleCount, "报事处理", R.mipmap.report_deal));
                mainBean.tagInfoList.add(createTagInfo(reportWarningCount, "报事预警", R.mipmap.warning));

                if (!"hongkun".equals(x.app().getString(R.string.VERSION_TYPE))
                        && !"hongkun_test".equals(x.app().getString(R.string.VERSION_TYPE))) {
                    mainBean.tagInfoList.add(createTagInfo(0, "户内报事", R.mipmap.report_indoor));
                    mainBean.tagInfoList.add(createTagInfo(0, "公区报事", R.mipmap.report_public));
                } else {
                    mainBean.tagInfoList.add(createTagInfo(0, "室内报事", R.mipmap.report_indoor));
                    mainBean.tagInfoList.add(createTagInfo(0, "公共区域报事", R.mipmap.report_public));
                }

                break;
            // Four counted quality and equipment tags, the same for every version.
            case "品质设备":
                mainBean.tagInfoList.add(createTagInfo(qualityCheckCount, "品质核查", R.mipmap.quality_check));
                mainBean.tagInfoList.add(createTagInfo(qualityRectifyCount, "品质整改", R.mipmap.quality_improvement));
                mainBean.tagInfoList.add(createTagInfo(equipmentInspectionCount, "设备巡检", R.mipmap.equipment_inspection));
                mainBean.tagInfoList.add(createTagInfo(equipmentMaintenanceCount, "设备维保", R.mipmap.equipment_maintenace));
                break;
            // Two counted inspection tags, the same for every version.
            case "综合巡查":
                mainBean.tagInfoList.add(createTagInfo(inspectionPlanCount, "巡查计划", R.mipmap.inspection_plan));
                mainBean.tagInfoList.add(createTagInfo(inspectionRectifyCount, "巡查整改", R.mipmap.inspection_rectification));
                break;
            // Two zero-count meter-reading tags, the same for every version.
            case "抄表管理":
                mainBean.tagInfoList.add(createTagInfo(0, "户内抄表", R.mipmap.meter_read_indoor));
                mainBean.tagInfoList.add(createTagInfo(0, "公区抄表", R.mipmap.meter_read_public));
                break;
            // 门禁管理 holds both 蓝牙开门 and 蓝牙开门 with a trailing space as separate tags, plus 访客通行, for
            // every version.
            case "门禁管理":
                mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门", R.mipmap.bluetooth_open_door, R.color.text_blue));
                mainBean.tagInfoList.add(createTagInfo(0, "蓝牙开门 ", R.mipmap.bluetooth_open_door, R.color.text_blue));
                mainBean.tagInfoList.add(createTagInfo(0, "访客通行", R.mipmap.visitor));
                break;
            // 更多应用(NEW) is a different title from 更多应用, so this case matches only when the caller
            // passes the suffix exactly. Its 内部管理 tag uses the equipment_dynamic icon.
            case "更多应用(NEW)":
                mainBean.tagInfoList.add(createTagInfo(0, "决策支撑", R.mipmap.decision_support, R.color.text_blue));
                mainBean.tagInfoList.add(createTagInfo(0, "通讯查询", R.mipmap.communication_query));
                mainBean.tagInfoList.add(createTagInfo(0, "内部管理", R.mipmap.equipment_dynamic));
                mainBean.tagInfoList.add(createTagInfo(0, "个人中心", R.mipmap.user_center, R.color.text_blue));
                break;
            // Unknown titles keep the empty tag list created with the MainBean.
            default:
                break;
        }

        // The section is returned even when no tag was added, so callers can receive a titled
        // section with an empty tag list.
        return mainBean;
    }

    /**
     * 创建信息标签
     */
    private MainInfoBean createTagInfo(long infoCount, String infoText, int infoImage) {
        // Maps the helper's (count, text, image) order onto the MainInfoBean constructor order
        // (count, image, text), so call sites read label before icon. The count is a primitive
        // long, so the tag keeps the value current at build time.
        return new MainInfoBean(infoCount, infoImage, infoText);
    }

    /**
     * 创建信息标签
     */
    private MainInfoBean createTagInfo(long infoCount, String infoText, int infoImage, int infoTextColor) {
        // Same as the three-argument helper, but also passes a color resource id for the label
        // text; every call in this class passes R.color.text_blue.
        return new MainInfoBean(infoCount, infoImage, infoText, infoTextColor);
    }
}
