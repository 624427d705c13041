/*
 * Gathers the navigation and server calls that main screens share, so subclasses only lay out
 * tiles and react to results. Each to... method builds an Intent and starts a screen: a dedicated
 * activity for some functions, PlainScreenActivity for functions shown only by title,
 * SubMenuActivity for grouped menus, and WebPageActivity for links. The field tileTitle is the one
 * piece of shared state. A subclass sets it before calling toWebView(url), toSubMenu or the two
 * report methods, which otherwise reuse the last title set. Requests go through addRequest with
 * the nested Observer, which turns failures into a message and hands successes to onProjectList
 * and onLoggedIn.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltarix.android.base.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.inspectionplan.InspectionPlanActivity;
import tw.pelrolio.android.inspectionplan.InspectionReformActivity;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.ArrearsSearch.ArrearsSearchActivity;
import tw.pelrolio.android.ui.BlueToochDeviceList.BlueToochDeviceListActivity;
import tw.pelrolio.android.ui.Declare.UserCheckActivity;
import tw.pelrolio.android.ui.Declare.UserDeclareActivity;
import tw.pelrolio.android.ui.Equipment.EquipmentMaintenanceActivity;
import tw.pelrolio.android.ui.GoldMerchant.GoldMerchantActivity;
import tw.pelrolio.android.ui.MeterReader.MeterAreaActivity;
import tw.pelrolio.android.ui.MeterReader.MeterReaderRoomActivity;
import tw.pelrolio.android.ui.Report.ReportDealActivity;
import tw.pelrolio.android.ui.Report.ReportWarningActivity;
import tw.pelrolio.android.ui.User.UserCenterActivity;
import tw.pelrolio.android.ui.Web.WebPageActivity;
import tw.pelrolio.android.ui.YindaBlueToochDeviceList.YindaBlueToochDeviceListActiivty;

/**
 * What both main screens (MainActivity, and the zhongji builds' MainNewActivity) do alike: the screens
 * their tiles open, the login screen, the organisation list, the update check and the re-login.
 */
public abstract class MainTargetsActivity extends BaseActivity {
    /** The title of the tile tapped last: the title of the web page it opens. */
    protected String tileTitle = "";

    /** The organisation list has arrived from the server. */
    protected abstract void onProjectList(List<Community> list);

    /** The re-login has stored the server's user. */
    protected abstract void onLoggedIn();

    /**
     * CLEAR_TOP removes any activities above an existing LoginActivity in the task instead of
     * stacking a second one, and finish drops this screen so Back from the login screen does not
     * return to it.
     */
    public void toLogin() {
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /**
     * The reply is a JSON object whose boolean "Result" decides what "data" holds. On true it is
     * an array of organisations that Gson turns into Community objects for onProjectList; on false
     * it is the text shown to the user.
     */
    public void getProject() {
        addRequest(ApiService.getProjectList(), new Observer<String>() {
            @Override
            protected void onSuccess(String json) {
                try {
                    JSONObject reply = new JSONObject(json);
                    if (reply.getBoolean("Result")) {
                        List<Community> list = new Gson().fromJson(reply.getString("data"),
                                new TypeToken<List<Community>>() {
                                }.getType());
                        onProjectList(list);
                    } else {
                        showMsg(reply.getString("data"));
                    }
                } catch (JSONException e) {
                    // A reply missing "Result" or "data", or not JSON at all, ends here with a
                    // fixed message, and onProjectList is not called.
                    showMsg("数据异常");
                }
            }
        });
    }

    /**
     * Only the first entry of the server's list is compared, and only by version code. A null or
     * empty list, or a code not above the installed one, shows nothing: server 12 against
     * installed 10 shows the message, while 10 against 10 stays silent.
     */
    public void checkUpdate() {
        addRequest(ApiService.getUpdateInfo(), new Observer<BaseResponse<List<UpdateInfo>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<UpdateInfo>> response) {
                List<UpdateInfo> versions = response.getData();
                if (versions != null && !versions.isEmpty() && versions.get(0).getVersionCode() > versionCode()) {
                    showMsg("发现新版本V" + versions.get(0).getVersionName() + ",请到个人中心更新");
                }
            }
        });
    }

    /**
     * Falls back to 0 if the package cannot be found, so any server version code above 0 then
     * counts as newer.
     */
    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Short form for tiles: the page title is tileTitle, and status and isNature are both false.
     */
    public void toWebView(String url) {
        toWebView(url, false, tileTitle, false);
    }

    /**
     * The four arguments travel as extras under the keys "url", "title", "status" and "isNature".
     */
    public void toWebView(String url, boolean status, String title, boolean isNature) {
        startActivity(new Intent(this, WebPageActivity.class).putExtra("url", url).putExtra("title", title)
                .putExtra("status", status).putExtra("isNature", isNature));
    }

    /**
     * Forwards its arguments unchanged, so isNature is whatever the caller passes; it is not
     * forced to true.
     */
    public void toNatureWebView(String url, boolean status, String title, boolean isNature) {
        toWebView(url, status, title, isNature);
    }

    /** A screen the app only names. */
    protected void toPlain(String title, Intent extras) {
        // setClass retargets the caller's Intent itself, so extras already on it, such as
        // isSelect, reach PlainScreenActivity. The title is put last and replaces any "title"
        // extra already there.
        startActivity(extras.setClass(this, PlainScreenActivity.class).putExtra("title", title));
    }

    /**
     * The menu key selects which group SubMenuActivity shows, and its title is tileTitle, so
     * tileTitle must be set first.
     */
    protected void toSubMenu(String menu) {
        startActivity(new Intent(this, SubMenuActivity.class).putExtra("menu", menu).putExtra("title", tileTitle));
    }

    public void toNewsAtivity() {
        toPlain("新闻公告", new Intent());
    }

    public void toReportRobSingleActivity() {
        toPlain("报事抢单", new Intent());
    }

    public void toReportDispatchSingleActivity() {
        toPlain("报事派单", new Intent());
    }

    public void toReportDealActivity() {
        startActivity(new Intent(this, ReportDealActivity.class));
    }

    public void toQualityCheckActivity() {
        toPlain("品质核查", new Intent());
    }

    public void toQualityImprovementActivity() {
        toPlain("品质整改", new Intent());
    }

    /**
     * Patrol and maintenance share one activity; the boolean extra "isPatrol" is what tells them
     * apart.
     */
    public void toEquipmentPatrolActivity() {
        startActivity(new Intent(this, EquipmentMaintenanceActivity.class).putExtra("isPatrol", true));
    }

    public void toEquipmentMaintenaceActivity() {
        startActivity(new Intent(this, EquipmentMaintenanceActivity.class).putExtra("isPatrol", false));
    }

    public void toInspectionPlanActivity() {
        startActivity(new Intent(this, InspectionPlanActivity.class));
    }

    public void toInspectionReformActivity() {
        startActivity(new Intent(this, InspectionReformActivity.class));
    }

    public void toOnLineSMSActivity() {
        toPlain("待阅短信", new Intent());
    }

    public void toDailyWorkActivity() {
        toSubMenu(SubMenuActivity.CUSTOMER);
    }

    public void toDecisionSupportActivity() {
        toSubMenu(SubMenuActivity.DECISION);
    }

    public void toInsideManageActivity() {
        toSubMenu(SubMenuActivity.INTERNAL);
    }

    public void toUserCenterActivity() {
        startActivity(new Intent(this, UserCenterActivity.class));
    }

    public void toBlueToochDeviceListActivity() {
        startActivity(new Intent(this, BlueToochDeviceListActivity.class));
    }

    public void toYindaBlueToochDeviceListActiivty() {
        startActivity(new Intent(this, YindaBlueToochDeviceListActiivty.class));
    }

    public void toReportWarningActivity() {
        startActivity(new Intent(this, ReportWarningActivity.class));
    }

    public void toThVisitorActivity() {
        toPlain("访客通行", new Intent());
    }

    public void toInternalInformationActivity() {
        toPlain("内部信息", new Intent());
    }

    public void toMyWebViewActivity() {
        toPlain("EFOS", new Intent());
    }

    /**
     * This and toReportPublicActivity start the same plain screen with no extras, so they differ
     * only by whatever tileTitle the tapped tile set.
     */
    public void toReportIndoorActivity() {
        toPlain(tileTitle, new Intent());
    }

    public void toReportPublicActivity() {
        toPlain(tileTitle, new Intent());
    }

    public void toLineRommInspectionActivity() {
        toPlain("查验计划", new Intent());
    }

    public void toLineRommInspReformActivity() {
        toPlain("查验整改", new Intent());
    }

    /**
     * isSelect is the one extra passed here, and PlainScreenActivity lists it under its title.
     */
    public void toReportSearchActivity(boolean isSelect) {
        toPlain("报事查询", new Intent().putExtra("isSelect", isSelect));
    }

    public void toArrearsSearchActivity() {
        startActivity(new Intent(this, ArrearsSearchActivity.class));
    }

    public void toMeterReaderRoomActivity(boolean isRoom) {
        startActivity(new Intent(this, MeterReaderRoomActivity.class).putExtra("type", isRoom));
    }

    public void toMeterAreaActivity() {
        startActivity(new Intent(this, MeterAreaActivity.class));
    }

    public void toUserDeclareActivity() {
        startActivity(new Intent(this, UserDeclareActivity.class));
    }

    public void toUserCheckActivity() {
        startActivity(new Intent(this, UserCheckActivity.class));
    }

    public void toGoldMerchantActivity() {
        startActivity(new Intent(this, GoldMerchantActivity.class));
    }

    /** The push service's alias of this device: the signed-in user, or "" after logout. */
    public void setAlias(String alias) {
        // The 1 is the sequence number JPush returns with the result of this call, so a callback
        // can match the result to it.
        JPushInterface.setAlias(this, 1, alias);
    }

    public void toUpload() {
        toPlain("任务上传", new Intent());
    }

    public void toDownload() {
        startActivity(new Intent(this, DownloadActivity.class));
    }

    /**
     * Replaces the stored user with the server's first user but keeps the stored user's CommID and
     * OrganCode, so a re-login does not reset the chosen organisation. It relies on data holding
     * at least one user.
     */
    public void login(String username, String password, String net) {
        addRequest(ApiService.login(username, password), new Observer<BaseResponse<List<UserInfo>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<UserInfo>> response) {
                // Read before saveUserInfo, which would replace it; with no stored user, the
                // server's own values are kept.
                UserInfo stored = UserManagerFactory.getInstance().getUserInfo();
                UserInfo info = response.getData().get(0);
                if (stored != null) {
                    info.setCommID(stored.getCommID());
                    info.setOrganCode(stored.getOrganCode());
                }
                UserManagerFactory.getInstance().saveUserInfo(info);
                // Called only after the save, so the subclass sees the new user when it reads it
                // back.
                onLoggedIn();
            }
        });
    }

    /** A request whose failure is shown as a message. */
    protected abstract class Observer<T> extends BaseObserver<T> {
        /**
         * Start and finish are left empty, so requests show no progress of their own and each
         * subclass writes only onSuccess.
         */
        @Override
        protected void onStart() {
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            // Network and other failures are not told apart here; only the msg BaseObserver passes
            // is shown.
            showMsg(msg);
        }

        @Override
        protected void onFinish() {
        }
    }
}
