/*
 * Launcher screen that shows only the app name while the presenter decides where to go. Permission
 * checking, a re-login with the stored credentials and the move to the main screen run in
 * sequence. toMainActivity is entered twice: first to start the re-login, then, through the
 * presenter or a failed request, to open the main screen.
 */
package tw.pelrolio.android.ui.Main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.impl.UserManagerFactory;
import tw.pelrolio.android.service.ApiService;
import tw.pelrolio.android.service.response.BaseResponse;
import tw.pelrolio.android.ui.Main.Presenter.Impl.SplashPresenterImpl;
import tw.pelrolio.android.ui.Main.Presenter.SplashPresenter;
import tw.pelrolio.android.ui.Main.View.SplashView;

/**
 * The launcher: asks for the permissions, then opens the login screen, or signs the stored user in
 * again and opens the main screen.
 */
public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Only the permissions not yet granted are requested, all in one batch.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};
    private SplashPresenter presenter;
    /**
     * False until the first toMainActivity call; it turns the second call into the real move to
     * the main screen.
     */
    private boolean refreshed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        setContentView(name);
        presenter = new SplashPresenterImpl(this);
        presenter.load();
    }

    @Override
    public void checkPermission() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // With every permission already granted, the flow continues at once with no dialog.
            presenter.toMainActivity();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Neither the answers nor the request code is checked, so the flow goes on even when the
        // user denies some permissions.
        presenter.toMainActivity();
    }

    @Override
    public void toLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /** The first call signs the stored user in again; the presenter then calls it once more. */
    @Override
    public void toMainActivity() {
        if (!refreshed) {
            refreshed = true;
            refreshUser();
            return;
        }
        LoginActivity.toMain(this);
        finish();
    }

    private void refreshUser() {
        // Reuses the stored username and password, and relies on a login user having been stored.
        LoginUser user = UserManagerFactory.getInstance().getLoginUser();
        addRequest(ApiService.login(user.getUsername(), user.getPassword()), new BaseObserver<BaseResponse<List<UserInfo>>>() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(BaseResponse<List<UserInfo>> response) {
                // The presenter receives the fresh users and, as toMainActivity's comment states,
                // calls it the second time.
                presenter.loginSuccess(response.getData());
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // A failed re-login still opens the main screen, because refreshed is already
                // true; the stored user stays as it was.
                toMainActivity();
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
