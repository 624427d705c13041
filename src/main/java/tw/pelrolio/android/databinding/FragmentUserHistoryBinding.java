/*
 * Gives the in/out record tab's refresh layout and list as typed fields, plus the binding of the
 * included empty view. The constructor maps four slots, keeping the root only long enough to clear
 * its tag, and links the included binding. invalidateAll, hasPendingBindings and executeBindings
 * each deal with this binding's flag and then with the empty view's binding.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.cjj.MaterialRefreshLayout;

import tw.pelrolio.android.R;

/**
 * Binding for a pass card's in/out records (layout fragment_user_history): the refresh layout with
 * its list, and the included empty view.
 */
public class FragmentUserHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final IncludeEmptyViewBinding emptyLayout;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags;

    static {
        // Four slots: the root at 0, the included empty view at 1, and the two views with ids at 2
        // and 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_empty_view"}, new int[]{1}, new int[]{R.layout.include_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public FragmentUserHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.emptyLayout = (IncludeEmptyViewBinding) bindings[1];
        // Links the empty view's binding so its rebind requests pass through this one.
        setContainedBinding(this.emptyLayout);
        this.refreshLayout = (MaterialRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included empty view also counts as pending here.
        return this.emptyLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Only the included binding has anything to run.
        executeBindingsOn(this.emptyLayout);
    }
}
