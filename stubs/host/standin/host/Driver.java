package standin.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import org.xutils.x;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, played under Robolectric: starts the screens the app asks for, finishes them,
 * hands results back, and relays a user's touches and typing. It prints what a screen shows.
 */
public final class Driver {
    private final Deque<Screen> stack = new ArrayDeque<>();
    private String lastToast;

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Readies a new run in this process: the stand-in server started with its data as shipped, the
     * app's permissions granted,
     * and xUtils pointed at the current application (it keeps the first one it was given, and its
     * open databases, across Robolectric's fresh applications).
     */
    public static void fresh() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        Field field = x.Ext.class.getDeclaredField("app");
        field.setAccessible(true);
        field.set(null, app);
        field = Class.forName("org.xutils.db.DbManagerImpl").getDeclaredField("DAO_MAP");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
        // FileProvider keeps the folders of the first run's storage
        field = FileProvider.class.getDeclaredField("sCache");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }

    /** Starts a screen as the launcher would and lets it settle. */
    public Driver start(Class<? extends Activity> type, Intent intent) {
        open(type, intent, -1);
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Lets the app work: the main thread runs, time moves on, started screens open and finished ones close. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (follow() || requestRunning()) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** True while a background worker of the app (an RxJava io thread, e.g. a server request) is at work. */
    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("RxCachedThreadScheduler") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Opens started screens and closes finished ones; true when something changed. */
    private boolean follow() {
        boolean changed = false;
        Activity top = current();
        if (top != null) {
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            // an implicit intent (e.g. the camera's) goes to the stand-in that answers it
            ResolveInfo info = next == null || next.intent.getComponent() != null ? null
                    : top.getPackageManager().resolveActivity(next.intent, 0);
            if (next != null && (next.intent.getComponent() != null || info != null)) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info != null
                            ? info.activityInfo.name : next.intent.getComponent().getClassName());
                    if (!top.isFinishing()) {
                        stack.peek().controller.pause();
                    }
                    open(type, next.intent, next.requestCode);
                } catch (ClassNotFoundException e) {
                    System.out.println("(no screen " + next.intent.getComponent().getClassName() + ")");
                }
                changed = true;
            }
        }
        List<Screen> finished = new ArrayList<>();
        for (Screen screen : stack) {
            if (screen.controller.get().isFinishing()) {
                finished.add(screen);
            }
        }
        for (Screen screen : finished) {
            boolean wasTop = screen == stack.peek();
            stack.remove(screen);
            Activity done = screen.controller.get();
            screen.controller.pause().stop().destroy();
            Activity back = current();
            if (back != null && screen.requestCode >= 0) {
                shadowOf(back).receiveResult(screen.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (back != null && wasTop) {
                stack.peek().controller.resume();
            }
            changed = true;
        }
        return changed;
    }

    private void open(Class<? extends Activity> type, Intent intent, int requestCode) {
        // the screen gets its own copy: the intent kept here must stay as started, to hand a result back
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, new Intent(intent));
        stack.push(new Screen(controller, intent, requestCode));
        controller.setup();
    }

    /** The window a user sees on top: a showing dialog, else the current screen. */
    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = current();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /** Taps the shown view whose text is the given one. */
    public void tap(String text) {
        View view = find(window(), text);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        }
        click(view);
        settle();
    }

    /** Long-presses the shown view whose text is the given one. */
    public void longTap(String text) {
        View view = find(window(), text);
        if (view == null) {
            throw new IllegalArgumentException("nothing shows \"" + text + "\"");
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isLongClickable()) {
                v.performLongClick();
                break;
            }
        }
        settle();
    }

    private static void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners() || v instanceof Checkable) {
                v.performClick();
                return;
            }
        }
        view.performClick();
    }

    /** Types into the shown field with the given id name. */
    public void type(String idName, String text) {
        View root = window();
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View field = id == 0 ? null : root.findViewById(id);
        if (!(field instanceof TextView)) {
            throw new IllegalArgumentException("no field " + idName);
        }
        ((TextView) field).setText(text);
        settle();
    }

    /** Presses the back key. */
    public void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.onBackPressed();
        } else if (current() != null) {
            // the key as the phone sends it: a screen that takes the back key itself sees it first
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** The texts and ids of the shown views, one a line, and a new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no screen)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) {
            dump(activity.getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("== dialog\n");
            dump(dialog.getWindow().getDecorView(), out);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("== toast: ").append(toast).append('\n');
        }
        lastToast = toast;
        return out.toString();
    }

    /** True when the screen shows the text. */
    public boolean shows(String text) {
        return find(window(), text) != null;
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 && view.getResources() != null ? idName(view) : "";
        String line = null;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            line = "[" + id + "] \"" + edit.getText() + "\"" + (edit.getText().length() == 0 && edit.getHint() != null
                    ? " (hint " + edit.getHint() + ")" : "");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = (id.isEmpty() ? "" : "[" + id + "] ") + ((TextView) view).getText()
                    + (view instanceof Checkable ? (((Checkable) view).isChecked() ? " (on)" : " (off)") : "");
        } else if (view instanceof ImageView && !id.isEmpty()) {
            line = "[" + id + "] (image)";
        } else if (view instanceof WebView) {
            line = "[" + id + "] (page " + shadowOf((WebView) view).getLastLoadedUrl() + ")";
        }
        if (line != null) {
            out.append("  ").append(line.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
