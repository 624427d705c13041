package com.chainstrong.httpmodel.base;

import java.io.IOException;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the in-house HTTP module's observer: subscribe starts, an item is a success, an error
 * is a failure (network error when the request could not reach the server), and both ends finish.
 */
public abstract class BaseObserver<T> {

    public void onSubscribe(Disposable d) {
        onStart();
    }

    public void onNext(T t) {
        onSuccess(t);
    }

    public void onError(Throwable e) {
        boolean networkError = e instanceof IOException;
        onFailure(e, networkError, networkError ? "网络连接失败,请检查网络" : String.valueOf(e.getMessage()));
        onFinish();
    }

    public void onComplete() {
        onFinish();
    }

    protected abstract void onStart();

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(Throwable e, boolean isNetWorkError, String msg);

    protected abstract void onFinish();
}
