/*
 * Holds direct references to the views of one point row, so callers can set them without looking
 * each view up. These are the check-type image, the point name, the marks, and the scan, file,
 * register, unqualified and remove groups with their texts. The static table gives each view with
 * an id a slot, and the constructor reads the slots back from mapBindings. With no variables and
 * no watched fields, the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings
 * only sets and clears a flag.
 */
package tw.pelrolio.android.inspectionplan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.inspectionplan.R;

/**
 * Binding for a point row (layout item_inspection_plan_uncomplete_point): the point, its marks and the actions.
 */
public class ItemInspectionPlanUncompletePointBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot index in the bindings array; slot 0 belongs to the root, so
     * numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivCheckType;
    @NonNull
    public final LinearLayout layoutFile;
    @NonNull
    public final LinearLayout layoutPoint;
    @NonNull
    public final LinearLayout layoutRegist;
    @NonNull
    public final LinearLayout layoutRemove;
    @NonNull
    public final LinearLayout layoutScan;
    @NonNull
    public final LinearLayout layoutUnqualified;
    @NonNull
    public final TextView tvFile;
    @NonNull
    public final TextView tvIncident;
    @NonNull
    public final TextView tvPointName;
    @NonNull
    public final TextView tvRegist;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final TextView tvUncheckedState;
    @NonNull
    public final TextView tvUnqualified;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // The numbers run 1 to 13 without gaps, and each must equal the index the constructor
        // casts for that view. Reusing or skipping a number puts the wrong view, or null, into a
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_check_type, 1);
        sViewsWithIds.put(R.id.tv_point_name, 2);
        sViewsWithIds.put(R.id.layout_scan, 3);
        sViewsWithIds.put(R.id.tv_scan, 4);
        sViewsWithIds.put(R.id.layout_file, 5);
        sViewsWithIds.put(R.id.tv_file, 6);
        sViewsWithIds.put(R.id.layout_regist, 7);
        sViewsWithIds.put(R.id.tv_regist, 8);
        sViewsWithIds.put(R.id.layout_unqualified, 9);
        sViewsWithIds.put(R.id.tv_unqualified, 10);
        sViewsWithIds.put(R.id.tv_incident, 11);
        sViewsWithIds.put(R.id.layout_remove, 12);
        sViewsWithIds.put(R.id.tv_unchecked_state, 13);
    }

    public ItemInspectionPlanUncompletePointBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A value of -1 marks every bit dirty; invalidateAll at the end of the constructor
        // replaces it with 1.
        this.dirtyFlags = -1;
        // There are 14 slots: the root at 0 plus the thirteen views of the static block. Adding a
        // view means raising this count as well.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The root is a LinearLayout and lands in slot 0; each cast below must match that view's
        // type in item_inspection_plan_uncomplete_point, or it throws ClassCastException.
        this.layoutPoint = (LinearLayout) bindings[0];
        this.ivCheckType = (ImageView) bindings[1];
        this.tvPointName = (TextView) bindings[2];
        this.layoutScan = (LinearLayout) bindings[3];
        this.tvScan = (TextView) bindings[4];
        this.layoutFile = (LinearLayout) bindings[5];
        this.tvFile = (TextView) bindings[6];
        this.layoutRegist = (LinearLayout) bindings[7];
        this.tvRegist = (TextView) bindings[8];
        this.layoutUnqualified = (LinearLayout) bindings[9];
        this.tvUnqualified = (TextView) bindings[10];
        this.tvIncident = (TextView) bindings[11];
        this.layoutRemove = (LinearLayout) bindings[12];
        this.tvUncheckedState = (TextView) bindings[13];
        // mapBindings relied on the root's tag to place it in slot 0, and the tag is cleared
        // afterwards; setRootTag then attaches this binding to the root.
        this.layoutPoint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under this binding's lock before requestRebind, so a rebind that runs
        // afterwards sees it as pending.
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
        // The layout declares no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched (the constructor passes 0), so field changes never trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; clearing the flag is the whole rebind, and hasPendingBindings
            // stays false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
