package b.a.d;

/** Stand-in for the shortened name of RxJava 2's Consumer. */
public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}
