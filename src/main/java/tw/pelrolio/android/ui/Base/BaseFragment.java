package tw.pelrolio.android.ui.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An xUtils-style fragment: the subclass makes its view in onCreateView(inflater, container)
 * (x.view().inject reads its @ContentView) and starts its work in init once the host is created.
 * showMsg and addRequest come from the base fragment, which hands them to the host BaseActivity.
 */
public abstract class BaseFragment extends com.taltarix.android.base.activity.BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(savedInstanceState);
    }

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public abstract void init(Bundle savedInstanceState);
}
