/*
 * Takes a user name and password, rejects either when empty, and sends them to the server through
 * addRequest with a progress indicator. On success it derives the corp id from the first returned
 * user's login code and stores the login user and the user info through the shared UserManager. It
 * then sets the push alias to the user code, opens the main screen chosen by toMain and finishes.
 * The last signed-in user name is filled in on start. toMain is static and takes any Context.
 */
package tw.pelrolio.android.ui.Main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.UserManager;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Signs a user in on the server, stores the account and the user info, then opens the main screen.
 */
public class LoginActivity extends BaseActivity {
    private EditText etUsername;
    private EditText etPassword;

    /** Opens the main screen of this build: the server-built desktop for the zhongji builds. */
    public static void toMain(Context context) {
        // The VERSION_TYPE string resource decides: a value starting with "zhongji" opens
        // MainNewActivity, anything else MainActivity.
        boolean desktop = context.getString(R.string.VERSION_TYPE).startsWith("zhongji");
        context.startActivity(new Intent(context, desktop ? MainNewActivity.class : MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        // Only the name of the last stored user is filled in; the password field starts empty.
        LoginUser last = UserManagerFactory.getInstance().getLoginUser();
        if (last != null) {
            etUsername.setText(last.getUsername());
        }
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // Both values are trimmed, so input of spaces only is refused as empty.
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            showMsg("请输入用户名");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            showMsg("请输入密码");
            return;
        }
        addRequest(ApiService.login(username, password), new BaseObserver<BaseResponse<List<UserInfo>>>() {
            @Override
            protected void onStart() {
                // The progress shown here is hidden again in onFinish.
                setProgressVisible(true);
            }

            @Override
            protected void onSuccess(BaseResponse<List<UserInfo>> response) {
                // Only the first UserInfo of the returned list is used.
                UserInfo info = response.getData().get(0);
                // A login code "ab-user" gives corp id "ab", and "a-b-c" gives "a" because the
                // first dash ends it; "user" or null falls back to the login_prefix string.
                String loginCode = info.getLoginCode();
                // The login code is written "<corp id>-<user>"; without a corp part the build's
                // prefix is the corp id.
                String corpId = loginCode != null && loginCode.contains("-")
                        ? loginCode.substring(0, loginCode.indexOf('-')) : getString(R.string.login_prefix);
                UserManager users = UserManagerFactory.getInstance();
                // The stored user keeps the name and password as entered, the empty third value
                // and the derived corp id.
                users.saveLoginUser(new LoginUser(username, password, "", corpId));
                users.saveUserInfo(info);
                // Push messages for this device are addressed by the user code, with 1 as the
                // call's sequence number.
                JPushInterface.setAlias(LoginActivity.this, 1, info.getUserCode());
                toMain(LoginActivity.this);
                // Finishing removes the login screen, so Back from the main screen does not return
                // to it.
                finish();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // The message from the observer is shown as it is, whether the failure came from
                // the network or from the server.
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }
        });
    }
}
