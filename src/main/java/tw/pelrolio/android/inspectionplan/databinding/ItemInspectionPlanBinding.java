/*
 * Holds direct references to the views of one plan row, so callers can set them without looking
 * each view up. The static table gives each view with an id a slot number, and the constructor
 * fills those slots from the inflated root through mapBindings. The binding declares no variables,
 * so the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings has nothing to
 * bind, and executeBindings only clears the flag.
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
 * Binding for a plan row (layout item_inspection_plan): name, dates, the three state marks and the two point counts.
 */
public class ItemInspectionPlanBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot index in the bindings array; slot 0 is taken by the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView tvAccepted;
    @NonNull
    public final TextView tvFinished;
    @NonNull
    public final TextView tvMustCheck;
    @NonNull
    public final TextView tvOtherCheck;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvStarted;
    @NonNull
    public final TextView tvTime;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // These slot numbers must match the indices read back in the constructor. A new view needs
        // a new number, a new field, and a larger count in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plan_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_accepted, 3);
        sViewsWithIds.put(R.id.tv_started, 4);
        sViewsWithIds.put(R.id.tv_finished, 5);
        sViewsWithIds.put(R.id.tv_must_check, 6);
        sViewsWithIds.put(R.id.tv_other_check, 7);
    }

    public ItemInspectionPlanBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A value of -1 sets every bit; invalidateAll at the end of the constructor replaces it
        // with 1.
        this.dirtyFlags = -1;
        // There are 8 slots: the root at 0 plus the seven views registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.layoutItem = (LinearLayout) bindings[0];
        this.tvPlanName = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[2];
        this.tvAccepted = (TextView) bindings[3];
        this.tvStarted = (TextView) bindings[4];
        this.tvFinished = (TextView) bindings[5];
        this.tvMustCheck = (TextView) bindings[6];
        this.tvOtherCheck = (TextView) bindings[7];
        // mapBindings relied on the root's tag to place it in slot 0, and the tag is cleared
        // afterwards; setRootTag then tags the root with this binding.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags takes the lock on this binding, so the flag and the
        // rebind request stay in step.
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
        // No variables are declared for this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the constructor passes 0 to the superclass), so no
        // change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag makes hasPendingBindings false until the
            // next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
