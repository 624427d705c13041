/*
 * Binds the standards screen: a LinearLayout root holding an included toolbar binding, an included
 * notice binding, a MaterialRefreshLayout and its RecyclerView. The static block registers both
 * includes on the root along with the two ids. The constructor reads all five slots, adopts the
 * child bindings with setContainedBinding, clears the root's tag and invalidates itself.
 * Invalidation, pending checks and rebinding are passed down to both children, so the screen
 * counts as dirty whenever either child is.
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
 * Binding for the object standards screen (activity_point_standard): the included toolbar and
 * "no content" notice, and the refreshable list.
 */
public class PointStandardBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LayoutToolbarTitleBinding toolbarLayout;
    @NonNull
    public final LayoutNoContentViewBinding noContentLayout;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 is the root, 1 and 2 the included toolbar and notice, 3 and 4 the refresh layout
        // and its list.
        sIncludes = new IncludedLayouts(5);
        // Include names and layout ids line up by position with slots 1 and 2; for example,
        // layout_no_content_view becomes slot 2 and arrives in the array as a
        // LayoutNoContentViewBinding.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_title", "layout_no_content_view"}, new int[]{1, 2},
                new int[]{R.layout.layout_toolbar_title, R.layout.layout_no_content_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public PointStandardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is passed as the local field count; this binding tracks two contained bindings.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.toolbarLayout = (LayoutToolbarTitleBinding) bindings[1];
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this one.
        setContainedBinding(this.toolbarLayout);
        this.noContentLayout = (LayoutNoContentViewBinding) bindings[2];
        setContainedBinding(this.noContentLayout);
        this.refreshLayout = (MaterialRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports true until executeBindings clears it.
            this.dirtyFlags = 2;
        }
        this.toolbarLayout.invalidateAll();
        this.noContentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The screen still has work if either child does, even after its own flags are cleared.
        return this.toolbarLayout.hasPendingBindings() || this.noContentLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Runs each child's pending bindings after this binding's own, so both included layouts
        // are updated in the same pass.
        executeBindingsOn(this.toolbarLayout);
        executeBindingsOn(this.noContentLayout);
    }
}
