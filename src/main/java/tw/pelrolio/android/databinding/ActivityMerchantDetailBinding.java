/*
 * Holds the views of an inflated merchant scoring screen and the binding of its included title
 * bar. The constructor maps five slots, registers the title bar as a child and marks the screen
 * dirty. Each of invalidateAll, hasPendingBindings and executeBindings handles this binding's flag
 * and then forwards to the title bar, the only nested binding.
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
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

/**
 * Binding for scoring one merchant point: title bar, the task time, the rows and submit.
 */
public class ActivityMerchantDetailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTime;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = new IncludedLayouts(5);
        // The single include, include_title_bar, sits at slot 1 under the root.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The time text, list and submit button fill slots 2 to 4.
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
    }

    public ActivityMerchantDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 matches the one included binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Five slots: root, title bar, then time, list and submit; for example, R.id.tv_submit
        // fills bindings[4].
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        this.tvTime = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.tvSubmit = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag on the root layout is cleared, then setRootTag ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value marks a rebind as pending until executeBindings sets it back to 0.
            this.dirtyFlags = 2;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Only the title bar can still be pending once this binding's own flag reads 0.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists to set; every id returns false.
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
        // The title bar's pending bindings run after this binding's flag is cleared.
        executeBindingsOn(this.titleBar);
    }
}
