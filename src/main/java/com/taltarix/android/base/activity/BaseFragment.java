/*
 * Gives fragments the same helpers as BaseActivity by forwarding each call to the host activity,
 * which onCreate captures and requires to be a BaseActivity. Only setString is worked out locally,
 * using the fragment's own context for the colour lookup.
 */
package com.taltarix.android.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.callback.ActivityDelegate;

/**
 * 父类Fragment
 */
public class BaseFragment extends Fragment implements ActivityDelegate {
    protected BaseActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A host that is not a BaseActivity fails here with an exception. Every forwarding method
        // relies on activity being set, so none of them may be called before onCreate.
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        } else {
            throw new IllegalArgumentException("only BaseActivity can init BaseNewFragment");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 消息提示
     */
    @Override
    public void showMsg(String msg) {
        activity.showMsg(msg);
    }

    /**
     * 显示隐藏等待框
     */
    public void setProgressVisible(boolean visible) {
        activity.setProgressVisible(visible);
    }

    /**
     * 检查权限
     */
    @Override
    public boolean checkPermission(String permission) {
        return activity.checkPermission(permission);
    }

    public <T> void addRequest(Observable<T> observable, BaseObserver<T> subscriber) {
        // Requests go into the host activity's subscription, so they end with the activity's
        // onDestroy, not with this fragment's lifecycle.
        activity.addRequest(observable, subscriber);
    }

    public void run(Runnable runnable) {
        activity.run(runnable);
    }

    public void post(Runnable runnable) {
        activity.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayed) {
        activity.postDelayed(runnable, delayed);
    }

    /**
     * 改变部分数据颜色
     */
    @Override
    public SpannableStringBuilder setString(String textString, int color, int begin, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textString);
        // Same arithmetic as BaseActivity.setString: end is counted back from the string's end, so
        // "abcdef" with begin 1 and end 2 colours "bcd".
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), color)), begin, textString.length() - end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
}
