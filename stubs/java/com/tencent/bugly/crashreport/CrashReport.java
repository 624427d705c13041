package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Stand-in for the Bugly crash-report service (an outside service): a caught exception is written to
 * the log instead of being sent.
 */
public final class CrashReport {
    private CrashReport() {
    }

    public static void postCatchedException(Throwable throwable) {
        Log.e("CrashReport", "caught", throwable);
    }
}
