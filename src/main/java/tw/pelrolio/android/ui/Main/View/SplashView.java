package tw.pelrolio.android.ui.Main.View;

/**
 * The splash screen as its presenter drives it.
 */
public interface SplashView {
    /** Asks for the app's permissions; when they are answered the view asks the presenter to go on. */
    void checkPermission();

    void toLoginActivity();

    void toMainActivity();
}
