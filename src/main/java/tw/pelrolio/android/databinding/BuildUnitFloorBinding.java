/*
 * Binds a layout whose root LinearLayout holds an included title bar and three list views,
 * exposing them as fields. It declares no layout variables and observes no fields, so its only
 * binding work is marking itself dirty and passing binding passes on to the title bar. The
 * constructor maps views into slots, registers the title bar as a child, tags the root and
 * schedules the first pass. invalidateAll and executeBindings set and clear dirtyFlags under the
 * object lock.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class BuildUnitFloorBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ListView lvBuild;
    @NonNull
    public final ListView lvFloor;
    @NonNull
    public final ListView lvUnit;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Five slots: 0 is the root layout, 1 the title bar include, 2 to 4 the three list views.
        sIncludes = new IncludedLayouts(5);
        // Declares that the layout at slot 0 contains an include tagged include_title_bar, placed
        // in slot 1 and inflated from the title bar layout.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot order is build 2, unit 3, floor 4; the field assignments below must follow these
        // slots, not the order in which the fields are declared.
        sViewsWithIds.put(R.id.lv_build, 2);
        sViewsWithIds.put(R.id.lv_unit, 3);
        sViewsWithIds.put(R.id.lv_floor, 4);
    }

    public BuildUnitFloorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument is the data binding library's count of local observable fields.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Walks the view tree once and fills the slot array using the include and id tables built
        // in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child binding so it takes part in this binding's passes.
        setContainedBinding(this.titleBar);
        this.lvBuild = (ListView) bindings[2];
        this.lvFloor = (ListView) bindings[4];
        this.lvUnit = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so it no longer holds binding
        // data.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first binding pass; before this call dirtyFlags is -1, which also counts
        // as pending.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a pass is pending; 2 is the single flag used here.
            this.dirtyFlags = 2;
        }
        // The title bar is invalidated as well, so a full rebind also covers the include.
        this.titleBar.invalidateAll();
        // Only asks for a pass; the work itself runs later in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding's own flags or the included title bar still has work.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock, so a change that arrives after this point sets
        // them again and is not lost.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // After clearing its own flags, runs any pending binding work of the title bar.
        executeBindingsOn(this.titleBar);
    }
}
