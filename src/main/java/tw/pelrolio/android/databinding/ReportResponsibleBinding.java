/*
 * Binds a report responsibility form: a root LinearLayout with an included title bar, a radio
 * group with two radio buttons, two text views, a reason edit text and a confirm button. Like the
 * other layout bindings it has no variables and observes no fields, so its own binding pass only
 * clears dirtyFlags and runs the title bar's pass. The constructor maps views into nine slots,
 * registers the title bar as a child, tags the root and calls invalidateAll to schedule the first
 * pass. dirtyFlags is read and written only under the object lock.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

public class ReportResponsibleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btRepeatOk;
    @NonNull
    public final EditText edDelReason;
    @Nullable
    public final IncludeTitleBarBinding titleBar;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioButton rbResponsible1;
    @NonNull
    public final RadioButton rbResponsible2;
    @NonNull
    public final RadioGroup rgReportResponsible;
    @NonNull
    public final TextView tvDispatchUser;
    @NonNull
    public final TextView tvReportCategory;

    static {
        // The include tagged include_title_bar sits under the root at slot 0 and goes into slot 1.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot layout: radio group 2, radio buttons 3 and 4, category text 5, dispatch user text
        // 6, reason field 7, confirm button 8.
        sViewsWithIds.put(R.id.rg_report_responsible, 2);
        sViewsWithIds.put(R.id.rb_report_responsible_1, 3);
        sViewsWithIds.put(R.id.rb_report_responsible_2, 4);
        sViewsWithIds.put(R.id.tv_report_category, 5);
        sViewsWithIds.put(R.id.tv_dispatch_user, 6);
        sViewsWithIds.put(R.id.ed_report_del_reason, 7);
        sViewsWithIds.put(R.id.bt_repeat_ok, 8);
    }

    public ReportResponsibleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // -1 marks everything as pending until invalidateAll below sets the normal flag.
        this.dirtyFlags = -1;
        // Fills the nine slots in one walk of the view tree, using the tables from the static
        // block.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fields are read by slot number, so their order here does not need to match the slot
        // order.
        this.btRepeatOk = (Button) bindings[8];
        this.edDelReason = (EditText) bindings[7];
        this.titleBar = (IncludeTitleBarBinding) bindings[1];
        // Registers the title bar so this binding's passes and pending checks can reach it.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the tag used while mapping, so the root carries no binding data of its own.
        this.rootLayout.setTag(null);
        this.rbResponsible1 = (RadioButton) bindings[3];
        this.rbResponsible2 = (RadioButton) bindings[4];
        this.rgReportResponsible = (RadioGroup) bindings[2];
        this.tvDispatchUser = (TextView) bindings[6];
        this.tvReportCategory = (TextView) bindings[5];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the single pending flag; any non-zero value counts as pending.
            this.dirtyFlags = 2;
        }
        // Marks the title bar dirty too, so the next pass rebinds both layouts.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, under the lock; if they are clear, the title bar decides.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The form declares no variables, so no variable id is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock that invalidateAll uses.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs only the included title bar's bindings; this form has no expressions of its own to
        // evaluate.
        executeBindingsOn(this.titleBar);
    }
}
