/*
 * Holds the views of an inflated gold merchant list screen and the bindings of its two included
 * layouts. The constructor fills the fields from mapBindings, registers both includes as contained
 * bindings and marks everything dirty. invalidateAll, hasPendingBindings and executeBindings each
 * pass the call on to both includes, so the title bar and no-content view rebind together with the
 * screen. No variable can be bound here.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

/**
 * Binding for the gold merchant task list: title bar, tabs, no-content view and the refreshable list.
 */
public class ActivityGoldMerchantBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeNoContentBinding noContent;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final TabLayout tabLayout;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = new IncludedLayouts(6);
        // The root, slot 0, includes include_title_bar at slot 1 and include_no_content at slot 2.
        // The three arrays are parallel, so an added include needs an entry in each.
        sIncludes.setIncludes(0, new String[]{"include_title_bar", "include_no_content"}, new int[]{1, 2}, new int[]{R.layout.include_title_bar, R.layout.include_no_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    public ActivityGoldMerchantBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 passed here matches the two included bindings.
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        // Six slots: the root, two includes and three views with ids; for example,
        // R.id.recycler_view fills bindings[5].
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Registers the include as a child of this binding, so its rebinds are driven from here.
        setContainedBinding(this.titleBar);
        this.noContent = (IncludeNoContentBinding) bindings[2];
        setContainedBinding(this.noContent);
        this.tabLayout = (TabLayout) bindings[3];
        this.refreshLayout = (MaterialRefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read on the root layout; setRootTag then stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // Both includes are invalidated too, so the whole screen rebinds on the next pass.
        this.titleBar.invalidateAll();
        this.noContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: this binding's own flags are clear by now, so a pending rebind
        // can only come from an include.
        return this.titleBar.hasPendingBindings() || this.noContent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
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
        // Pushes any pending work of both includes after this binding's own flags are cleared.
        executeBindingsOn(this.titleBar);
        executeBindingsOn(this.noContent);
    }
}
