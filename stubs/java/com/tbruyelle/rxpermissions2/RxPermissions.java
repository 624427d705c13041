package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions, which no registry here serves: whether a permission is held, and a
 * request for it whose answer is the permission state once asked.
 */
public final class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String permission) {
        if (!isGranted(permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
        }
        return Observable.fromCallable(() -> isGranted(permission));
    }
}
