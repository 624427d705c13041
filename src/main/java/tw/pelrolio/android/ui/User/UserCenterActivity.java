/*
 * Runs the user-center screen: changing the password, showing the installed and newest app version
 * with an update button, showing storage use with cleanup actions, and showing push-service state.
 * xUtils binds the layout, the annotated views and the click handler, and a UserCenterPresenter
 * then takes user input and calls back through the UserCenterView methods. Several of those
 * callbacks start network requests through addRequest and pass the results back to the presenter.
 * Push alias and tag results arrive at the nested receiver, which can reach the screen only
 * through the static shownScreen, set between onResume and onPause.
 */
package tw.pelrolio.android.ui.User;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;
import com.taltarix.android.base.dialog.StorageUtils;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.xutils.common.util.FileUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import tw.pelrolio.android.R;
import tw.pelrolio.android.app.AppManager;
import tw.pelrolio.android.app.UiHandlerHolder;
import tw.pelrolio.android.bean.Other.UpdateInfo;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Main.LoginActivity;
import tw.pelrolio.android.ui.User.presenter.UserCenterContract;
import tw.pelrolio.android.ui.User.presenter.impl.UserCenterPresenter;
import tw.pelrolio.android.ui.User.view.UserCenterView;
import tw.pelrolio.android.utils.AppVersionUtil;
import tw.pelrolio.android.utils.FileOpenUtils;
import tw.pelrolio.android.utils.FileUtils;
import tw.pelrolio.android.utils.StringUtils;

@ContentView(R.layout.layout_user_center)
public class UserCenterActivity extends BaseActivity implements UserCenterView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.toolbar_title)
    private TextView toolbarTitle;

    @ViewInject(R.id.et_old_pwd)
    private EditText oldPasswordEdit;

    @ViewInject(R.id.et_new_pwd)
    private EditText newPasswordEdit;

    @ViewInject(R.id.et_confirm_pwd)
    private EditText confirmPasswordEdit;

    @ViewInject(R.id.tv_this_ver)
    private TextView currentVersionText;

    @ViewInject(R.id.tv_new_ver)
    private TextView newVersionText;

    @ViewInject(R.id.btn_update)
    private Button updateButton;

    @ViewInject(R.id.tv_resource)
    private TextView resourceText;

    @ViewInject(R.id.tv_version_title)
    private TextView versionTitleText;

    private UserCenterContract presenter;

    /** This screen while it shows: the push results arrive at a receiver, whose context cannot show a dialog. */
    private static UserCenterActivity shownScreen;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("onCreate", "onCreate");
        // Injection must come before initPresenter, so that any view callback the presenter makes
        // during init finds the annotated fields already bound.
        x.view().inject(this);
        initPresenter();
    }

    private void initPresenter() {
        presenter = new UserCenterPresenter(this);
        presenter.init();
    }

    @Override
    public void initActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.back_white);
        toolbarTitle.setText("个人中心");
    }

    @Override
    public void toLogin() {
        Intent intent = new Intent();
        // SINGLE_TOP reuses a LoginActivity that is already on top instead of stacking a new one;
        // this screen is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword) {
        // The progress indicator is shown in onStart and hidden in onFinish, so it clears on both
        // success and failure.
        addRequest(ApiService.modifyPassword(oldPassword, newPassword), new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(Object response) {
                // The raw cast is unchecked; the response data is expected to be the server's
                // message text.
                handleModifyResult((BaseResponse) response);
            }

            protected void handleModifyResult(BaseResponse<String> response) {
                showMsg(response.getData());
                presenter.onPasswordModified();
            }

            @Override
            protected void onFailure(Throwable e, boolean handled, String errorMsg) {
                // A handled failure shows the server-side message; any other failure shows a
                // generic text followed by the exception message in parentheses.
                if (handled) {
                    showMsg(errorMsg);
                } else {
                    showMsg("修改密码失败(" + e.getMessage() + ")");
                }
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });

    }

    @Override
    public void initVersionInfo() {
        currentVersionText.setText("当前版本号:V " + AppVersionUtil.getVersionName(this));
        addRequest(ApiService.getUpdateInfo(), new BaseObserver() {
            @Override
            protected void onStart() {

            }

            @Override
            protected void onSuccess(Object response) {
                handleUpdateInfo((BaseResponse) response);
            }

            protected void handleUpdateInfo(BaseResponse<List<UpdateInfo>> response) {
                presenter.checkUpdate(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean handled, String errorMsg) {
                // Failure is reported to the presenter as a null list, so checkUpdate receives
                // null both when the request fails and when the server sends no data.
                presenter.checkUpdate(null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void setNewVersion(String newVer) {
        newVersionText.setVisibility(View.VISIBLE);
        // An empty server version falls back to the installed version name, so the newest-version
        // line then shows the installed version.
        newVersionText.setText("最新版本号:V " + (StringUtils.isEmpty(newVer) ?
                AppVersionUtil.getVersionName(this) : newVer));

    }

    @Override
    public void initUpdateBtn(int versionCode) {
        updateButton.setVisibility(View.VISIBLE);
        // The two numbers are concatenated with no separator, so server 12 and installed 11 log as
        // "1211".
        Log.e("服务器返回的Versioncode", "" + versionCode + AppVersionUtil.getVersionCode(this));
        // Only a strictly greater server code enables the button: server 12 against installed 11
        // gives "更新", while 11 against 11 leaves it disabled as already up to date.
        if (versionCode > AppVersionUtil.getVersionCode(this)) {
            updateButton.setEnabled(true);
            updateButton.setText("更新");
        } else {
            updateButton.setEnabled(false);
            updateButton.setText("已是最新版本");
        }
    }

    @Override
    public void update(UpdateInfo updateInfo) {
        // The update info is posted to a UiHandlerHolder handler as a WHAT_UPDATE message; the
        // update itself is handled there, not in this class.
        Message msg = new Message();
        msg.what = UiHandlerHolder.WHAT_UPDATE;
        msg.obj = updateInfo;
        new UiHandlerHolder(this).handler.sendMessage(msg);
    }

    @Override
    public void initResourceSize() {
        // Three figures, each passed through FileUtils.formatSize: free disk space, the total size
        // of the resource directory, and the part of it the presenter reports as cleanable.
        resourceText.setText("储存空间剩余:" + FileUtils.formatSize(FileUtil.getDiskAvailableSize())
                + "\n\n当前占用空间:" + FileUtils.formatSize(FileUtil.getFileOrDirSize(new File(StorageUtils.getResourcePath())))
                + "\n\n可清理:" + FileUtils.formatSize(presenter.getCleanableSize(new File(StorageUtils.getResourcePath()))));
    }

    @Override
    public void initVersionTitle() {
        // The title appends whether the push connection is currently up, read once when this
        // method runs.
        versionTitleText.setText(getString(R.string.user_center_ver) + "(推送服务启动" + (JPushInterface.getConnectionState(getApplicationContext()) ? "成功" : "失败") + ")");
        // A long press turns on the display of push alias and tag information
        versionTitleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Turning on push debug in AppManager is what lets the receiver's alias callback
                // show its toast.
                AppManager.getInstance().setPushDebug(true);
                presenter.showPushState(JPushInterface.getConnectionState(getApplicationContext()));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    @Override
    public void initJPush() {
        // Push is resumed only when it has been stopped; otherwise nothing is called.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
    }

    /**
     * Receives the asynchronous results of the alias and tag queries made in
     * showJPushAliasAndTags.
     */
    public static class JPushMsgCallBack extends JPushMessageReceiver {
        @Override
        public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onAliasOperatorResult(context, jPushMessage);
            // The alias is toasted only after the long press in initVersionInfo's title has
            // switched push debug on.
            if (AppManager.getInstance().isPushDebug()) {
                Toast.makeText(context, "当前推送的Alias为:" + jPushMessage.getAlias(), Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
            super.onTagOperatorResult(context, jPushMessage);
            // With tags {a, b} the text becomes the header, then "a\r\n" and "b\r\n" in the set's
            // iteration order; a null set adds "空" instead.
            Set<String> tagsSet = jPushMessage.getTags();
            String msg = "当前推送的Tag为:\r\n";
            if (tagsSet != null) {
                for (final String tag : tagsSet
                        ) {
                    msg = msg + tag + "\r\n";

                }
            } else {
                msg = msg + "空";
            }
            // With no resumed screen the tag text is only logged, because no dialog can be built
            // without an activity.
            if (shownScreen == null) {
                Log.e("推送信息003", msg);
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(shownScreen);
            builder.setTitle("当前的Tag为");
            builder.setMessage(msg);
            builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            Log.e("推送信息003", msg);
        }
    }

    @Override
    public void showJPushAliasAndTags() {
        // Both queries use sequence 222 and return at once; their results arrive later in
        // JPushMsgCallBack.
        JPushInterface.getAlias(getApplicationContext(), 222);
        JPushInterface.getAllTags(getApplicationContext(), 222);

    }

    @Override
    public void openFile(File file) {
        // A missing WPS only triggers a notice; the file is still opened below through the generic
        // intent.
        if (!FileOpenUtils.isWpsInstalled(getPackageManager())) {
            showMsg("该手机未安装WPS,请自行选择文件打开方式");
        }
        // WPS is used only when it is installed and can open this file type; every other case
        // falls back to the system's open-file intent.
        if (FileOpenUtils.isWpsInstalled(getPackageManager()) && FileOpenUtils.canOpenWithWps(file)) {
            startActivity(FileOpenUtils.getWpsIntent(getPackageManager(), x.app().getPackageName(), StorageUtils.getFilePath(), file));
        } else {
            startActivity(FileOpenUtils.getOpenFileIntent(file));
        }

    }


    @Event({R.id.btn_modify_password, R.id.btn_update,
            R.id.btn_clear_work, R.id.btn_clear_resource,
            R.id.tv_error, R.id.tv_help})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_password:
                // The inputs are trimmed before validation, so leading or trailing spaces never
                // reach the presenter.
                presenter.modifyPassword(oldPasswordEdit.getText().toString().trim(),
                        newPasswordEdit.getText().toString().trim(),
                        confirmPasswordEdit.getText().toString().trim());
                // The fields are cleared immediately, whatever the outcome of the request.
                oldPasswordEdit.setText("");
                newPasswordEdit.setText("");
                confirmPasswordEdit.setText("");
                break;
            case R.id.btn_update:
                presenter.update();
                break;
            case R.id.btn_clear_work:
                presenter.clearWork();
                break;
            case R.id.btn_clear_resource:
                // The same resource directory that initResourceSize measures is passed for
                // cleanup.
                presenter.clearResource(new File(StorageUtils.getResourcePath()));
                break;
            case R.id.tv_error:
                // There is no break here, so control continues into the tv_help case, which does
                // nothing.
                presenter.onErrorClick();
            case R.id.tv_help:
                break;
            default:
                break;
        }
    }

    public void exit() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        // The toolbar's up arrow finishes this screen like the back key does.
        if (item.getItemId() == android.R.id.home) {
            ret = true;
            exit();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Only the press of the back key is taken here; returning true stops the default back
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // shownScreen is published before refresh, so tag dialogs can attach to this activity
        // while it is in the foreground.
        shownScreen = this;
        presenter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so that the receiver logs instead of building a dialog on a screen that
        // is no longer in front.
        shownScreen = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
