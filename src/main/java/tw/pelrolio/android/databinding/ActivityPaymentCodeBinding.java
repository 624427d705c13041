/*
 * Gives the payment QR screen's views as typed fields, located once when the binding is built over
 * an inflated root. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own dirty flag and then reach into the included title bar's binding, so that child is
 * marked, checked and run along with the parent. No variables are bound, so the flag word is the
 * only state.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

/**
 * Binding for the payment QR code screen (layout activity_pament_code, paired with this class in
 * the DataBinderMapper): title bar, pay title and the QR code image.
 */
public class ActivityPaymentCodeBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitleBarBinding includeToolbar;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final TextView tvPayTitle;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 is the root layout, 1 the included title bar, 2 the pay title, 3 the QR image.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pay_title, 2);
        sViewsWithIds.put(R.id.iv_qr_code, 3);
    }

    public ActivityPaymentCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // Returns four entries indexed by the slots set in the static block; each cast below
        // throws if the layout puts another view type in that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeToolbar = (IncludeTitleBarBinding) bindings[1];
        // Makes the title bar binding report its rebind requests through this one.
        setContainedBinding(this.includeToolbar);
        this.tvPayTitle = (TextView) bindings[2];
        this.ivQrCode = (ImageView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Marks the included binding dirty too, since its flags are kept apart from this field.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the lock, but the child is asked only after the lock is
            // released.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.includeToolbar.hasPendingBindings();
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
        // Only the included binding has work to run; none of this layout's own views are bound to
        // data.
        executeBindingsOn(this.includeToolbar);
    }
}
