package b.a.h;

import io.reactivex.Scheduler;

/** Stand-in for the shortened name of RxJava 2's Schedulers, handed on to the real one. */
public final class Schedulers {
    private Schedulers() {
    }

    /** io */
    public static Scheduler b() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    /** newThread */
    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.newThread();
    }
}
