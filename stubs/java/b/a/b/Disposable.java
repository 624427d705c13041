package b.a.b;

/** Stand-in for the shortened name of RxJava 2's Disposable. */
public interface Disposable extends io.reactivex.disposables.Disposable {

    static Disposable of(final io.reactivex.disposables.Disposable d) {
        return new Disposable() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
