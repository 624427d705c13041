package com.c.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import b.a.Observable;

/**
 * Stand-in for the shortened name of RxPermissions: whether a permission is held, and a request for
 * it whose answer is the permission state once asked.
 */
public final class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** isGranted */
    public boolean a(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** request */
    public Observable<Boolean> c(String permission) {
        if (!a(permission)) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
        }
        return new Observable<>(io.reactivex.Observable.fromCallable(() -> a(permission)));
    }
}
