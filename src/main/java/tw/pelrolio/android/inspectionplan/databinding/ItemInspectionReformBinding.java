/*
 * Holds the views of one rectification row, found once when the binding is built, and fills none
 * of them itself. The layout declares no variables, so callers set the text views directly. The
 * constructor maps the view tree, clears the root's tag and marks the binding dirty.
 * executeBindings then only resets the dirty flag, and hasPendingBindings reports that flag.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for a rectification row (layout item_inspection_reform).
 */
public class ItemInspectionReformBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView tvDealMan;
    @NonNull
    public final TextView tvIncidentNum;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Maps each child view id to its slot in the array that mapBindings returns. The
        // constructor's casts read slots 1 to 5 by these same numbers, so changing a number here
        // needs the matching cast changed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_incident_num, 3);
        sViewsWithIds.put(R.id.tv_deal_man, 4);
        sViewsWithIds.put(R.id.tv_status, 5);
    }

    public ItemInspectionReformBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed fields, zero here, which is why onFieldChange
        // never has anything to react to.
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll at the end of the constructor narrows it to the
        // single bit 1, which stays pending until executeBindings runs.
        this.dirtyFlags = -1;
        // Six slots: slot 0, which no id maps to, holds the root LinearLayout, and slots 1 to 5
        // hold the views mapped above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutItem = (LinearLayout) bindings[0];
        this.tvPlanName = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.tvIncidentNum = (TextView) bindings[3];
        this.tvDealMan = (TextView) bindings[4];
        this.tvStatus = (TextView) bindings[5];
        this.layoutItem.setTag(null);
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
            this.dirtyFlags = 0;
        }
    }
}
