package b.a.d;

/** Stand-in for the shortened name of RxJava 2's Action. */
public interface Action extends io.reactivex.functions.Action {
}
