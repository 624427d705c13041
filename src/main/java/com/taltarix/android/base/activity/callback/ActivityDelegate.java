/*
 * Declares the helpers BaseFragment exposes by delegating them to its host activity.
 */
package com.taltarix.android.base.activity.callback;

import android.text.SpannableStringBuilder;

public interface ActivityDelegate {
    void showMsg(String msg);

    boolean checkPermission(String permission);

    SpannableStringBuilder setString(String textString, int color, int begin, int end);

    void postDelayed(Runnable runnable, long delayed);
}
