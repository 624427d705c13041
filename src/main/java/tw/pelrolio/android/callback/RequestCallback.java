package tw.pelrolio.android.callback;

/**
 * An xUtils-style request callback: a subclass overrides the hooks it needs, each calling super.
 * The code keeps one as a field and never hands it to a request.
 */
public class RequestCallback<T> {

    protected void doSuccess(T result) {
    }

    protected void doFailure(String error) {
    }

    protected void doFinish() {
    }
}
