/*
 * Provides a base Activity with a centred toast or a modal message dialog, a full-window waiting
 * overlay, and RxJava helpers that run work on the main thread or a new thread. It also offers
 * permission checks, coloured text spans, and camera or gallery image pickers. Each setContentView
 * override records the window decor view and then calls initProgressLayout, which inflates the
 * overlay once and attaches it there, so setProgressVisible only has an effect after content has
 * been set. Work passed to addRequest is held in subscription, which onDestroy clears; the other
 * Rx helpers keep no handle to their work.
 */
package com.taltarix.android.base.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.R;
import com.taltarix.android.base.dialog.MessageDialog;
import com.taltarix.android.base.dialog.StorageUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 该类为Activity的父类， 提供了通用的消息提示，等待框样式
 *
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions when the camera permission is missing; the system
     * reports the answer through onRequestPermissionsResult with this code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Waiting overlay; it stays null until the first setContentView call inflates it, and after
     * that it is never replaced.
     */
    protected View mProgressView;
    /**
     * Parent the overlay is added to: the window decor view rather than the content frame.
     */
    public ViewGroup viewGroup;
    /**
     * Holds one Disposable per addRequest call; clear() in onDestroy disposes every held request
     * but leaves the container usable.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Recorded before initProgressLayout, which would otherwise fall back to the root view of
        // android.R.id.content.
        this.viewGroup = (ViewGroup) getWindow().getDecorView();
        initProgressLayout();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewGroup = (ViewGroup) getWindow().getDecorView();
        initProgressLayout();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("CheckResult")
    public void showMsg(String msg) {
        // Short form that always shows a toast, never the dialog.
        showMsg(msg, false);
    }

    public boolean checkPermission(String permission) {
        return new RxPermissions(this).isGranted(permission);
    }

    /*错误提示*/
    @SuppressLint("CheckResult")
    public void showMsg(final String msg, boolean warn) {
        // When warn is true, a modal dialog opens with one confirm button whose null listener
        // means a click only dismisses it. When false, a short toast appears centred on screen and
        // is handed to the main thread through Flowable, so any thread may call this.
        if (warn) {
            new MessageDialog(this).create().reset()
                    .setTitle("提示")
                    .setMessage(msg)
                    .setPositiveButton("确定", null).show();
        } else {
            Flowable.just(msg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            toast(s);
                        }

                        private void toast(String msg) {
                            Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    });
        }
    }

    protected void initProgressLayout() {
        // Fallback for when the overlay is set up before either setContentView override has stored
        // the decor view.
        if (this.viewGroup == null) {
            this.viewGroup = (ViewGroup) findViewById(android.R.id.content).getRootView();
        }
        if (mProgressView == null) {
            // The parent is passed only so layout params are built, and attachToRoot is false; the
            // addView below does the single attach, guarded by the null check above.
            mProgressView = getLayoutInflater().inflate(R.layout.layout_progress, viewGroup, false);
            // 拦截点击，避免等待框显示时操作到下层界面
            mProgressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Starts the overlay hidden (visibility GONE, alpha 0); the change is applied later on
            // the main thread.
            setProgressVisible(false);
            this.viewGroup.addView(mProgressView);
        }
    }

    /*显示/隐藏等待框*/
    public void setProgressVisible(final boolean visible) {
        // Moves to the main thread, then sets the overlay's visibility and fades its alpha to 1 or
        // 0 over the platform short animation time. The end listener applies the same visibility
        // again once the fade finishes. Nothing happens while mProgressView is still null, that
        // is, before any content view is set.
        Flowable.just(visible)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        update(aBoolean);
                    }

                    public void update(final Boolean visible) throws Exception {
                        if (mProgressView != null) {
                            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
                            mProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
                            mProgressView.animate().setDuration(shortAnimTime).alpha(
                                    visible ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    mProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
                                }
                            });
                        }
                    }
                });

    }

    /**
     * Wraps the observable's callbacks into subscriber's methods and keeps the result in
     * subscription; onDestroy clears subscription.
     */
    public <T> void addRequest(Observable<T> observable, final BaseObserver<T> subscriber) {
        // The source subscribes on the io scheduler, and all four callbacks reach subscriber on
        // the main thread; onSubscribe receives the Disposable, so the observer can cancel its own
        // request.
        subscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        subscriber.onNext(t);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        subscriber.onError(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        subscriber.onComplete();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        subscriber.onSubscribe(disposable);
                    }
                }));
    }

    /**
     * Unlike post, the runnable is scheduled on Schedulers.newThread(), not on the main thread.
     */
    public void run(Runnable runnable) {
        // The returned Disposable is discarded, so this work is not held in subscription and is
        // not stopped by onDestroy.
        Flowable.just(runnable)
                .observeOn(Schedulers.newThread()).subscribe(new Consumer<Runnable>() {
            @Override
            public void accept(Runnable runnable) throws Exception {
                runnable.run();
            }
        });
    }

    public void post(Runnable runnable) {
        // Even when called on the main thread, the runnable runs later, after the current message,
        // because observeOn posts it to the main looper.
        Flowable.just(runnable)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Runnable>() {
            @Override
            public void accept(Runnable runnable) throws Exception {
                runnable.run();
            }
        });
    }

    public void postDelayed(Runnable runnable, long delayed) {
        // delayed is in milliseconds. The wait runs on RxJava's default computation scheduler
        // before the runnable is handed to the main thread, and as with run and post, onDestroy
        // does not cancel it.
        Flowable.just(runnable)
                .delay(delayed, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Runnable>() {
            @Override
            public void accept(Runnable runnable) throws Exception {
                runnable.run();
            }
        });
    }

    @SuppressLint("CheckResult")
    public void requestPermission(String permission, Consumer<Boolean> consumer) {
        // RxPermissions shows the system prompt if needed, and consumer receives true only when
        // the permission is granted, delivered on the main thread.
        new RxPermissions(this).request(permission).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public static String getFileProviderName(Context context) {
        // Must equal the authority of the app's declared FileProvider, or getUriForFile in
        // toCameraView throws; for example, package com.example.app gives
        // com.example.app.provider.
        return context.getPackageName() + ".provider";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, subscription is cleared so that pending requests are ended
        // with the activity.
        subscription.clear();
    }

    /**
     * 改变部分数据颜色
     */
    public SpannableStringBuilder setString(String textString, int color, int begin, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textString);
        // end counts characters back from the end of textString rather than being an end index.
        // For "abcdef" with begin 1 and end 2, the span runs from index 1 up to but not including
        // 4, colouring "bcd". color is a colour resource id resolved through ContextCompat.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), color)), begin, textString.length() - end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 去照相获取图片
     */
    protected void toCameraView(final int requestCode) {
        // From Android M on, a missing storage permission only shows a message and requests
        // nothing. A missing camera permission triggers a request and returns without opening the
        // camera. Once both are granted, or below M, the capture intent writes to image.jpg in
        // StorageUtils.getImageDir(), so every capture uses the same file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkWriteStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkWriteStorage != PackageManager.PERMISSION_GRANTED) {
                showMsg("未授予访问设备存储内容的权限，请前往设置授权");
            } else {
                int checkCamera = checkSelfPermission(Manifest.permission.CAMERA);
                if (checkCamera != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(StorageUtils.getImageDir(), "image.jpg");
                    Uri uri;
                    // Exactly on M a plain file Uri is still used; above M the file is exposed
                    // through the FileProvider authority from getFileProviderName.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        uri = Uri.fromFile(file);
                    } else {
                        uri = FileProvider.getUriForFile(this, getFileProviderName(this), file);
                    }
                    Log.e("jdoe", getFileProviderName(this));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, requestCode);
                }
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(new File(StorageUtils.getImageDir(), "image.jpg"));
            Log.e("jdoe", getFileProviderName(this));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 去相册获取图片
     */
    protected void toPhotoAlbums(final int requestCode, int selectMaxCount) {
        // The selector's extras hide its camera entry and cap the selection at selectMaxCount; the
        // picked images come back to onActivityResult under requestCode.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        //是否显示拍摄图片
        intent.putExtra("show_camera", false);
        //最大可选择图片数量
        intent.putExtra("max_select_count", selectMaxCount);
        //选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, requestCode);
    }
}
