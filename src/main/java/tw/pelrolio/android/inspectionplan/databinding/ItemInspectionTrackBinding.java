/*
 * Holds the views of one track row, namely the dot, the connecting line, the point name and the
 * scan time, found once at construction. No variables are bound, so callers style and fill the
 * views themselves. After mapping the tree and clearing the root's tag, the constructor marks the
 * binding dirty, and executeBindings only clears that flag again.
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
 * Binding for a track row (layout item_inspection_track): the dot and line of the track, the point and its scan time.
 */
public class ItemInspectionTrackBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout layoutTrack;
    @NonNull
    public final TextView tvPointName;
    @NonNull
    public final TextView tvScanTime;
    @NonNull
    public final View viewDot;
    @NonNull
    public final View viewLine;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Slot indexes for the views, keyed by id. The constructor's casts at slots 1 to 4 rely on
        // these numbers, and the dot and line slots are cast to plain View rather than TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_dot, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.tv_point_name, 3);
        sViewsWithIds.put(R.id.tv_scan_time, 4);
    }

    public ItemInspectionTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; the constructor's closing invalidateAll narrows it to bit 1,
        // still pending until executeBindings clears it.
        this.dirtyFlags = -1;
        // Five slots: slot 0, absent from the id map, is the root LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutTrack = (LinearLayout) bindings[0];
        this.viewDot = (View) bindings[1];
        this.viewLine = (View) bindings[2];
        this.tvPointName = (TextView) bindings[3];
        this.tvScanTime = (TextView) bindings[4];
        this.layoutTrack.setTag(null);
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
        // The layout declares no variables, so any id is rejected.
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
