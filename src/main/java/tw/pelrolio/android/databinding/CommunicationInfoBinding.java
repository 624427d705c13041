/*
 * Gives the six text views of one contact row as typed fields, found by id when the binding is
 * built over the row's root. There are no included layouts or variables: the constructor maps
 * seven slots and marks the binding dirty, invalidateAll sets the flag and asks for a rebind, and
 * executeBindings only clears it, since nothing is bound to data.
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
 * Binding for one contact row (layout item_communication_info): department, post, name, phone,
 * call number and e-mail in slots 1 to 6 under the root row.
 */
public class CommunicationInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView tvDepartment;
    @NonNull
    public final TextView tvRole;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvEmployeeCode;
    @NonNull
    public final TextView tvEmail;
    /**
     * Set to -1 in the constructor and then to 1 by invalidateAll; only zero means nothing is
     * pending.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_department, 1);
        sViewsWithIds.put(R.id.tv_role, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.tv_employee_code, 5);
        sViewsWithIds.put(R.id.tv_email, 6);
    }

    public CommunicationInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Seven slots: the root at 0 and the six ids from the static block at 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.tvDepartment = (TextView) bindings[1];
        this.tvRole = (TextView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvPhone = (TextView) bindings[4];
        this.tvEmployeeCode = (TextView) bindings[5];
        this.tvEmail = (TextView) bindings[6];
        // Stores this binding on the root so it can be fetched from the row view later.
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
            // Read under the same lock that executeBindings uses to clear the flag.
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
