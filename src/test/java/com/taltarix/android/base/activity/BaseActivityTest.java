/*
 * Robolectric tests of the shared activity base. Each test builds a BaseActivity with an empty
 * FrameLayout as content, then checks the progress overlay, toast and dialog messages, and the
 * message dialog's buttons and title fallback. They also check that RxJava requests reach an
 * observer's start, success, failure and finish hooks, and the intents for camera and album
 * picking. Posted UI work runs only when a test idles the main looper, so most assertions follow
 * an idle or the settle helper.
 */
package com.taltarix.android.base.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.R;
import com.taltarix.android.base.dialog.MessageDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private BaseActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    /**
     * Waits in real time, idling the main looper every 10 ms until millis have passed, so results
     * delivered from other threads get posted and run. Because it is a do-while, even millis 0
     * runs one idle.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void progressOverlayIsShownAndHidden() throws Exception {
        activity.setProgressVisible(true);
        // Idles the looper so any posted visibility change runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.mProgressView.getVisibility());
        activity.setProgressVisible(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.mProgressView.getVisibility());
    }

    @Test
    public void messagesShowAsToastOrDialog() {
        activity.showMsg("已保存");
        shadowOf(Looper.getMainLooper()).idle();
        // A plain showMsg reports through a toast.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        // Passing true switches to a dialog with the default title, a single positive button and
        // the negative button hidden.
        activity.showMsg("出错了", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("出错了", ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        TextView ok = dialog.findViewById(R.id.btn_positive);
        assertEquals("确定", ok.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_negative).getVisibility());
        // Tapping the only button dismisses the dialog.
        ok.performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void dialogWithTwoButtonsRunsTheTappedOneAndFallsBackToDefaultTitle() {
        final List<String> taps = new ArrayList<>();
        // An empty title falls back to the default one. With both buttons set, the divider between
        // them is shown.
        new MessageDialog(activity).create().reset().setTitle("").setMessage("删除?")
                .setNegativeButton("取消", v -> taps.add("no"))
                .setPositiveButton("确定", v -> taps.add("yes")).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_negative).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.divider_line).getVisibility());
        // Only the tapped button's listener runs, and the dialog closes after it.
        dialog.findViewById(R.id.btn_negative).performClick();
        assertEquals("[no]", taps.toString());
        assertTrue(!dialog.isShowing());

        // the same dialog made and shown again
        MessageDialog again = new MessageDialog(activity);
        // create().reset() is called twice on one MessageDialog; the second show must carry the
        // second message, not the first.
        again.create().reset().setMessage("一").show();
        again.create().reset().setMessage("二").show();
        assertEquals("二", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString());
    }

    @Test
    public void requestReachesSuccessAndFailurePaths() throws Exception {
        final List<String> ok = new ArrayList<>();
        final List<String> failed = new ArrayList<>();
        // A value observable and an error observable go through addRequest. Each Recorder logs its
        // hooks so the order of calls can be compared as a string.
        activity.addRequest(Observable.just("data"), new Recorder(ok));
        activity.addRequest(Observable.<String>error(new IOException("down")),
                new Recorder(failed));
        // Requests may complete off the main thread, so real time passes while the looper is
        // idled; 300 ms is the wait the test allows.
        settle(300);
        assertEquals("[start, success data, finish]", ok.toString());
        // An IOException reaches onFailure with isNetWorkError true, and onFinish still follows
        // it.
        assertEquals("[start, failure true, finish]", failed.toString());
    }

    @Test
    public void cameraAndAlbumIntents() {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the calls below can start their activities for
        // result in this test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.toCameraView(3);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent must carry an output location for the photo.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        activity.toPhotoAlbums(9, 1);
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), album.getComponent().getClassName());
        // The test expects toPhotoAlbums' second argument, 1, to arrive as the selector's
        // max_select_count.
        assertEquals(1, album.getIntExtra("max_select_count", 0));
    }

    /**
     * Appends one entry per hook to a shared list in call order, so a test can compare the whole
     * sequence through the list's toString.
     */
    private static class Recorder extends BaseObserver<String> {
        private final List<String> calls;

        Recorder(List<String> calls) {
            this.calls = calls;
        }

        @Override
        protected void onStart() {
            calls.add("start");
        }

        @Override
        protected void onSuccess(String s) {
            calls.add("success " + s);
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
            calls.add("failure " + isNetWorkError);
        }

        @Override
        protected void onFinish() {
            calls.add("finish");
        }
    }
}
