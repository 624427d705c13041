package b.a;

import b.a.b.Disposable;
import b.a.d.Action;
import b.a.d.Consumer;
import io.reactivex.Scheduler;

/**
 * Stand-in for the shortened name of RxJava 2's io.reactivex.Observable: the members the app calls,
 * handed on to the real Observable it wraps.
 */
public final class Observable<T> {
    private final io.reactivex.Observable<T> source;

    public Observable(io.reactivex.Observable<T> source) {
        this.source = source;
    }

    /** subscribeOn */
    public Observable<T> b(Scheduler scheduler) {
        return new Observable<>(source.subscribeOn(scheduler));
    }

    /** observeOn */
    public Observable<T> a(Scheduler scheduler) {
        return new Observable<>(source.observeOn(scheduler));
    }

    /** subscribe(onNext) */
    public Disposable a(Consumer<? super T> onNext) {
        return Disposable.of(source.subscribe(onNext));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                                final Consumer<? super Disposable> onSubscribe) {
        return Disposable.of(source.subscribe(onNext, onError, onComplete,
                d -> onSubscribe.accept(Disposable.of(d))));
    }
}
