/*
 * Drives the launcher: load starts it, and loginSuccess receives the re-login's users.
 */
package tw.pelrolio.android.ui.Main.Presenter;

import java.util.List;

import tw.pelrolio.android.entity.bean.user.UserInfo;

/**
 * The splash screen's presenter.
 */
public interface SplashPresenter {
    void load();

    void toMainActivity();

    void loginSuccess(List<UserInfo> users);
}
