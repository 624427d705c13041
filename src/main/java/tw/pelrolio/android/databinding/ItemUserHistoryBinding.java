/*
 * Exposes the time, action and detail texts of one record row as typed fields. mapBindings places
 * the root in slot 0 and the three texts in slots 1 to 3 according to the id table. The
 * constructor then frees the root's tag, registers the binding on the root and invalidates it, so
 * a first, empty rebind is queued.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for one in/out record row (layout item_user_history).
 */
public class ItemUserHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvReleaseTime;
    @NonNull
    public final TextView tvActionName;
    @NonNull
    public final TextView tvDetail;
    private long dirtyFlags;

    static {
        // Slot numbers here must match the indexes read in the constructor; for example, tv_detail
        // goes to slot 3 and is read back as bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_release_time, 1);
        sViewsWithIds.put(R.id.tv_action_name, 2);
        sViewsWithIds.put(R.id.tv_detail, 3);
    }

    public ItemUserHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvReleaseTime = (TextView) bindings[1];
        this.tvActionName = (TextView) bindings[2];
        this.tvDetail = (TextView) bindings[3];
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
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
