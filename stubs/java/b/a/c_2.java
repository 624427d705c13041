package b.a;

import b.a.b.Disposable;
import b.a.d.Consumer;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the shortened name of RxJava 2's io.reactivex.Flowable: the members the app calls,
 * handed on to the real Flowable it wraps.
 */
public final class c_2<T> {
    private final Flowable<T> source;

    private c_2(Flowable<T> source) {
        this.source = source;
    }

    /** just */
    public static <T> c_2<T> a(T item) {
        return new c_2<>(Flowable.just(item));
    }

    /** observeOn */
    public c_2<T> a(Scheduler scheduler) {
        return new c_2<>(source.observeOn(scheduler));
    }

    /** delay */
    public c_2<T> a(long delay, TimeUnit unit) {
        return new c_2<>(source.delay(delay, unit));
    }

    /** subscribe(onNext) */
    public Disposable a(Consumer<? super T> onNext) {
        return Disposable.of(source.subscribe(onNext));
    }
}
