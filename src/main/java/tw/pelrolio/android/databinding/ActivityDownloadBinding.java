/*
 * Wraps an inflated download screen. The constructor asks the data binding library to find the
 * root and three views with ids, keeps those three as public fields and marks the binding dirty.
 * With no variables or expressions, a rebind only clears dirtyFlags, so the activity uses the view
 * fields directly.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for the task download screen (layout layout_download): toolbar with its title, and the list of work.
 */
public class ActivityDownloadBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A nonzero value means a rebind is pending. It is read and written only under this binding's
     * lock.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the array mapBindings returns; slot 0 is the root, so
        // the ids take slots 1 to 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public ActivityDownloadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Four slots hold the root plus the three mapped views; for example, R.id.recycler_view
        // lands in bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the -1 set in the constructor. Any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so a rebind only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
