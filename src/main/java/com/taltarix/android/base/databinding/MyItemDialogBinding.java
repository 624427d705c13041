/*
 * Binds the message dialog's views by id and exposes them as fields. The layout has no variables,
 * so the binding only tracks whether its one empty rebind is still pending.
 */
package com.taltarix.android.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.base.R;

/**
 * Binding for the message dialog: a title, a message and two buttons split by a divider.
 */
public class MyItemDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so the
     * array has 7 slots for these 6 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnNegative;
    @NonNull
    public final Button btnPositive;
    @NonNull
    public final LinearLayout dialogLayout;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtTitle;
    private long dirtyFlags;
    @NonNull
    private final FrameLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_layout, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_message, 3);
        sViewsWithIds.put(R.id.btn_negative, 4);
        sViewsWithIds.put(R.id.divider_line, 5);
        sViewsWithIds.put(R.id.btn_positive, 6);
    }

    public MyItemDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // mapBindings walks the root once and fills each slot whose view id is listed; the casts
        // below assume the layout's views have these types.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.dialogLayout = (LinearLayout) bindings[1];
        this.txtTitle = (TextView) bindings[2];
        this.txtMessage = (TextView) bindings[3];
        this.btnNegative = (Button) bindings[4];
        this.dividerLine = (View) bindings[5];
        this.btnPositive = (Button) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a rebind only clears the dirty flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
