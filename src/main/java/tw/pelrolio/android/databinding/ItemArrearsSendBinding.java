/*
 * Keeps typed references to the date, content and result texts of one row so an adapter can set
 * them directly. The constructor gathers the views into a four-slot array through mapBindings and
 * the id table, clears the root's tag, attaches itself to the root and schedules a rebind. With no
 * layout variables, the other methods only manage the dirty flag.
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
 * Binding for one sent letter: date, content and result in slots 1 to 3 under the root row.
 */
public class ItemArrearsSendBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvSendDate;
    @NonNull
    public final TextView tvLetterContent;
    @NonNull
    public final TextView tvResult;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_send_date, 1);
        sViewsWithIds.put(R.id.tv_letter_content, 2);
        sViewsWithIds.put(R.id.tv_result, 3);
    }

    public ItemArrearsSendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 keeps the flags nonzero while the views are mapped; invalidateAll sets them to 1
        // before the constructor returns.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvSendDate = (TextView) bindings[1];
        this.tvLetterContent = (TextView) bindings[2];
        this.tvResult = (TextView) bindings[3];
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from code, so running the bindings means only marking them done.
            this.dirtyFlags = 0;
        }
    }
}
