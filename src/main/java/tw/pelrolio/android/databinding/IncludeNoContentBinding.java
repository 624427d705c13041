/*
 * Gives the root RelativeLayout of the no-content view as a typed field, found when the binding is
 * built over that root. The view-id table is created empty and there are no includes, so
 * mapBindings is asked for one slot only, the root itself. With no variables, the binding's state
 * is its dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import tw.pelrolio.android.R;

/**
 * Binding for the no-content view shown in place of an empty list.
 */
public class IncludeNoContentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout rlNoContent;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Left empty: no view inside the layout gets its own slot.
        sViewsWithIds = new SparseIntArray();
    }

    public IncludeNoContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The cast throws if the layout's root is not a RelativeLayout.
        this.rlNoContent = (RelativeLayout) bindings[0];
        this.rlNoContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // There are no included bindings to ask.
        return false;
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
    }
}
