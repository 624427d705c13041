/*
 * Gives an including screen typed access to a toolbar and its title text. mapBindings puts the
 * Toolbar root in slot 0 and the toolbar_title view in slot 1. The constructor stores both, clears
 * the root's tag and attaches the binding to the root. There are no variables, so every rebind
 * only resets the dirty flag.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for the included toolbar with a centred title (layout_toolbar_title).
 */
public class LayoutToolbarTitleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_title, 1);
    }

    public LayoutToolbarTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The root itself is the Toolbar, so this cast fails if the layout's root is another view
        // class.
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.toolbarTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Defers the rebind instead of running it immediately, so several invalidations before the
        // next rebind collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // An including binding reads this to decide whether it still has work pending.
            return this.dirtyFlags != 0;
        }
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
