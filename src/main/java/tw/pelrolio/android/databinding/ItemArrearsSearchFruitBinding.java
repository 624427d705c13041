/*
 * Holds direct references to the ten views of one result row so an adapter can fill them without
 * searching the view tree. The constructor has mapBindings gather the views into a ten-slot array
 * by the ids registered in the static block, stores each slot in a typed field, then tags the root
 * and schedules a first rebind. The layout declares no variables or expressions, so setVariable
 * and onFieldChange refuse every call and executeBindings only clears the dirty flag that
 * invalidateAll sets.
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
 * Binding for one row of the arrears search results: the customer, the rooms, and the counts and
 * amounts. The root is the clickable row (slot 0), the texts take slots 1 to 9.
 */
public class ItemArrearsSearchFruitBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View layoutItem;
    @NonNull
    public final TextView tvCustName;
    @NonNull
    public final TextView tvRooms;
    @NonNull
    public final TextView tvRoomCount;
    @NonNull
    public final TextView tvArrearageNum;
    @NonNull
    public final TextView tvDebtsTotalAmount;
    @NonNull
    public final TextView tvMaxFeesAging;
    @NonNull
    public final TextView tvPrecBalance;
    @NonNull
    public final TextView tvIncidentCount;
    @NonNull
    public final TextView tvComplainCount;
    /**
     * Nonzero means a rebind is pending; it is read and written only under this object's lock.
     */
    private long dirtyFlags;

    static {
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the
        // root, so the numbers run from 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cust_name, 1);
        sViewsWithIds.put(R.id.tv_rooms, 2);
        sViewsWithIds.put(R.id.tv_room_count, 3);
        sViewsWithIds.put(R.id.tv_arrearage_num, 4);
        sViewsWithIds.put(R.id.tv_debts_total_amount, 5);
        sViewsWithIds.put(R.id.tv_max_fees_aging, 6);
        sViewsWithIds.put(R.id.tv_prec_balance, 7);
        sViewsWithIds.put(R.id.tv_incident_count, 8);
        sViewsWithIds.put(R.id.tv_complain_count, 9);
    }

    public ItemArrearsSearchFruitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // The count 10 must be one more than the highest slot used, here 9, or the array would be
        // too small for tv_complain_count.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.layoutItem = (View) bindings[0];
        // Clears the tag the root carried for mapBindings, leaving the view's tag free.
        this.layoutItem.setTag(null);
        this.tvCustName = (TextView) bindings[1];
        this.tvRooms = (TextView) bindings[2];
        this.tvRoomCount = (TextView) bindings[3];
        this.tvArrearageNum = (TextView) bindings[4];
        this.tvDebtsTotalAmount = (TextView) bindings[5];
        this.tvMaxFeesAging = (TextView) bindings[6];
        this.tvPrecBalance = (TextView) bindings[7];
        this.tvIncidentCount = (TextView) bindings[8];
        this.tvComplainCount = (TextView) bindings[9];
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
        // No layout variables exist, so every id is rejected with false.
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
