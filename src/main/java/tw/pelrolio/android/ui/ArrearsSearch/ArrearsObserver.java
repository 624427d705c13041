package tw.pelrolio.android.ui.ArrearsSearch;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.taltarix.android.base.activity.BaseActivity;

import tw.pelrolio.android.service.response.BaseResponse;

/**
 * A request of the arrears screens and the house picker: the progress shows while it runs and a
 * failure shows the server's message.
 */
public abstract class ArrearsObserver<T> extends BaseObserver<BaseResponse<T>> {
    private final BaseActivity activity;

    public ArrearsObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onStart() {
        activity.setProgressVisible(true);
    }

    @Override
    protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
        activity.showMsg(msg);
    }

    @Override
    protected void onFinish() {
        activity.setProgressVisible(false);
    }
}
