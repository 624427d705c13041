package b.a.b;

/** Stand-in for the shortened name of RxJava 2's CompositeDisposable, handed on to the real one. */
public final class CompositeDisposable {
    private final io.reactivex.disposables.CompositeDisposable disposables =
            new io.reactivex.disposables.CompositeDisposable();

    /** add */
    public boolean a(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** clear */
    public void c() {
        disposables.clear();
    }
}
