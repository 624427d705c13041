/*
 * Gives the door list screen's search box, buttons, refresh layout and list as typed fields, plus
 * the bindings of two included layouts. The constructor maps eight slots, ties both included
 * bindings to this one and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's own flag first and then on the title bar and the
 * empty-content binding, in that order, so all three are refreshed together. No variables are
 * bound.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cjj.MaterialRefreshLayout;
import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

/**
 * Binding for the Yinda door list (layout activity_yinda_bluetooth_device): title bar, search
 * box with its clean icon and search button, the empty-list text and the refreshable list.
 */
public class ActivityYindaBluetoothBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @Nullable
    public final IncludeEmptyContentBinding includeContent;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 is the root, 1 and 2 the included title bar and empty-list text, 3 to 7 the views
        // with ids.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_title_bar", "include_empty_content"}, new int[]{1, 2},
                new int[]{R.layout.include_title_bar, R.layout.include_empty_content});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.iv_clean, 4);
        sViewsWithIds.put(R.id.btn_search, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    public ActivityYindaBluetoothBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        this.dirtyFlags = -1;
        // Entries 1 and 2 come back as the included layouts' own bindings rather than views, which
        // is why they are cast to binding types.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Links the included binding so this parent handles its rebind requests.
        setContainedBinding(this.titleBar);
        this.includeContent = (IncludeEmptyContentBinding) bindings[2];
        setContainedBinding(this.includeContent);
        this.etSearch = (EditText) bindings[3];
        this.ivClean = (ImageView) bindings[4];
        this.btnSearch = (Button) bindings[5];
        this.refreshLayout = (MaterialRefreshLayout) bindings[6];
        this.recyclerView = (RecyclerView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tag on the root LinearLayout once the view tree has been mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            this.dirtyFlags = 4;
        }
        this.titleBar.invalidateAll();
        this.includeContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: the empty-content binding is asked only when the title bar has nothing
        // pending.
        return this.titleBar.hasPendingBindings() || this.includeContent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled here, so false is returned for every id.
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
        executeBindingsOn(this.titleBar);
        // Runs the title bar's pending bindings before the empty-content one; this layout has no
        // expressions of its own.
        executeBindingsOn(this.includeContent);
    }
}
