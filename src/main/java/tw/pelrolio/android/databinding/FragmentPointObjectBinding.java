/*
 * Gives the point-object tab's refresh layout and list as typed fields, together with the binding
 * of the included no-content layout. The constructor maps four slots and links that included
 * binding. invalidateAll, hasPendingBindings and executeBindings then each handle this binding's
 * own dirty flag and pass on to the included one, so the notice is marked, checked and run with
 * its parent. No variables are bound.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;

import tw.pelrolio.android.R;

/**
 * Binding for the point objects tab (fragment_point_object): the included "no content" notice and
 * the refreshable list.
 */
public class FragmentPointObjectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LayoutNoContentViewBinding includeNoContent;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 is the root, 1 the included notice, 2 and 3 the refresh layout and its list.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_no_content_view"}, new int[]{1},
                new int[]{R.layout.layout_no_content_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public FragmentPointObjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Slot 1 holds the included layout's binding rather than a view; the casts throw if the
        // layout's view types change.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeNoContent = (LayoutNoContentViewBinding) bindings[1];
        setContainedBinding(this.includeNoContent);
        this.refreshLayout = (MaterialRefreshLayout) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag on the root once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        this.includeNoContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Only reached when this binding's own flag is zero.
        return this.includeNoContent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the notice's pending bindings; the refresh layout and list are not bound to data
        // here.
        executeBindingsOn(this.includeNoContent);
    }
}
