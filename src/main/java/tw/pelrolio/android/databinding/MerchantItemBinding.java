/*
 * Provides typed fields for the merchant name, community, room signs, point code, point and score
 * states and time of one row, plus its LinearLayout root as itemContent. mapBindings fills eight
 * slots by the id table. The constructor casts each slot, clears the root's tag, links the binding
 * to the root and queues a rebind. The layout has no variables, so setVariable refuses every id
 * and executeBindings only marks the work done.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for a merchant row (layout item_merchant).
 */
public class MerchantItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the row's root, exposed publicly here rather than kept private.
     */
    @NonNull
    public final LinearLayout itemContent;
    @NonNull
    public final TextView tvCommName;
    @NonNull
    public final TextView tvDidTime;
    @NonNull
    public final TextView tvMerchantName;
    @NonNull
    public final TextView tvPointCode;
    @NonNull
    public final TextView tvPointState;
    @NonNull
    public final TextView tvRoomSigns;
    @NonNull
    public final TextView tvScoreState;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_merchant_name, 1);
        sViewsWithIds.put(R.id.tv_comm_name, 2);
        sViewsWithIds.put(R.id.tv_room_signs, 3);
        sViewsWithIds.put(R.id.tv_point_code, 4);
        sViewsWithIds.put(R.id.tv_point_state, 5);
        sViewsWithIds.put(R.id.tv_score_state, 6);
        // tv_did_time takes slot 7, the highest, which is why the array in the constructor has
        // eight slots.
        sViewsWithIds.put(R.id.tv_did_time, 7);
    }

    public MerchantItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 is nonzero, keeping a rebind marked pending until invalidateAll sets the flags to 1.
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemContent = (LinearLayout) bindings[0];
        this.tvMerchantName = (TextView) bindings[1];
        this.tvCommName = (TextView) bindings[2];
        this.tvRoomSigns = (TextView) bindings[3];
        this.tvPointCode = (TextView) bindings[4];
        this.tvPointState = (TextView) bindings[5];
        this.tvScoreState = (TextView) bindings[6];
        this.tvDidTime = (TextView) bindings[7];
        this.itemContent.setTag(null);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller the variable id is not used by this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Held under the same lock as invalidateAll, so a reset cannot interleave with a
        // concurrent invalidation.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
