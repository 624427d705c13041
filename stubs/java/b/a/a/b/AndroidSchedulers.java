package b.a.a.b;

import io.reactivex.Scheduler;

/** Stand-in for the shortened name of RxAndroid's AndroidSchedulers, handed on to the real one. */
public final class AndroidSchedulers {
    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
