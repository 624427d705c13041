/*
 * Gives the check-in/out form's fourteen views as typed fields, found by id when the binding is
 * built over the form's root. There are no included layouts and no variables, so the binding only
 * tracks a dirty flag. The constructor marks it dirty, invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings clears it without touching any view.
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
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for the check-in/out form (layout fragment_user_register): the scanned card's details, the
 * house and purpose rows, the temperature block and the two submit buttons.
 */
public class FragmentUserRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvGoal;
    @NonNull
    public final TextView tvRoom;
    @NonNull
    public final TextView tvCardId;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout extraLayout;
    @NonNull
    public final EditText etName;
    /**
     * Declared as a plain View, so any view type at that id can be cast to it.
     */
    @NonNull
    public final View extraLine;
    @NonNull
    public final LinearLayout roomLayout;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final Button btnSecondSubmit;
    private long dirtyFlags;

    static {
        // Each id gets a fixed slot from 1 to 14; slot 0 is the root, so the array passed to
        // mapBindings needs fifteen entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_goal, 1);
        sViewsWithIds.put(R.id.tv_room, 2);
        sViewsWithIds.put(R.id.tv_card_id, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_user_type, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        sViewsWithIds.put(R.id.extra_layout, 7);
        sViewsWithIds.put(R.id.et_name, 8);
        sViewsWithIds.put(R.id.extra_line, 9);
        sViewsWithIds.put(R.id.room_layout, 10);
        sViewsWithIds.put(R.id.et_content, 11);
        sViewsWithIds.put(R.id.tv_hint, 12);
        sViewsWithIds.put(R.id.btn_submit, 13);
        sViewsWithIds.put(R.id.btn_second_submit, 14);
    }

    public FragmentUserRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // A slot whose view type does not match its field makes the cast below throw
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        // The root at slot 0 is not kept as a field; only its tag was cleared above.
        this.tvGoal = (TextView) bindings[1];
        this.tvRoom = (TextView) bindings[2];
        this.tvCardId = (TextView) bindings[3];
        this.tvUserName = (TextView) bindings[4];
        this.tvUserType = (TextView) bindings[5];
        this.footerLayout = (LinearLayout) bindings[6];
        this.extraLayout = (LinearLayout) bindings[7];
        this.etName = (EditText) bindings[8];
        this.extraLine = (View) bindings[9];
        this.roomLayout = (LinearLayout) bindings[10];
        this.etContent = (EditText) bindings[11];
        this.tvHint = (TextView) bindings[12];
        this.btnSubmit = (Button) bindings[13];
        this.btnSecondSubmit = (Button) bindings[14];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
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
        // No variable id is handled, so callers get false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all there is to do: no view here is bound to an expression.
            this.dirtyFlags = 0;
        }
    }
}
