/*
 * Holds the views of an inflated payment screen and the binding of its included toolbar. The
 * constructor maps twelve slots, stores the toolbar include and eleven views as fields, registers
 * the include as a child and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's flag first and then forward to the toolbar include.
 * No variable can be set, so the amount, address and pay method views are filled and wired from
 * outside through the public fields.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

/**
 * Binding for the online payment screen (activity_payment): title bar, fee summary, the two pay
 * methods and the pay and reminder buttons.
 */
public class ActivityPaymentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnPay;
    @NonNull
    public final Button btnSendSms;
    @NonNull
    public final ImageView imAlipay;
    @NonNull
    public final ImageView imWechat;
    @Nullable
    public final IncludeTitleBarBinding includeToolbar;
    @NonNull
    public final LinearLayout layoutAlipay;
    @NonNull
    public final LinearLayout layoutWechat;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvHouseAddr;
    @NonNull
    public final TextView tvPaymentContent;
    @NonNull
    public final TextView tvPaymentData;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 is the root layout, 1 the included title bar, 2 to 11 the views with ids.
        sIncludes = new IncludedLayouts(12);
        // The arrays are parallel: the layout name, its slot 1 and its resource id must stay at
        // the same positions.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each index must match the cast the constructor makes for that slot. For example,
        // R.id.btn_send_sms maps to 11 and is read back as the Button in bindings[11]; a changed
        // index would cast the wrong view type and throw.
        sViewsWithIds.put(R.id.tv_house_addr, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.tv_payment_content, 4);
        sViewsWithIds.put(R.id.tv_payment_data, 5);
        sViewsWithIds.put(R.id.layout_alipay, 6);
        sViewsWithIds.put(R.id.im_alipay, 7);
        sViewsWithIds.put(R.id.layout_wechat, 8);
        sViewsWithIds.put(R.id.im_wechat, 9);
        sViewsWithIds.put(R.id.btn_pay, 10);
        sViewsWithIds.put(R.id.btn_send_sms, 11);
    }

    public ActivityPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 matches the single included binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // 12 must cover the highest index used, 11, plus slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.includeToolbar = (IncludeTitleBarBinding) bindings[1];
        // Registers the toolbar include as a child so its rebinds run through this binding.
        setContainedBinding(this.includeToolbar);
        this.tvHouseAddr = (TextView) bindings[2];
        this.tvAmount = (TextView) bindings[3];
        this.tvPaymentContent = (TextView) bindings[4];
        this.tvPaymentData = (TextView) bindings[5];
        this.layoutAlipay = (LinearLayout) bindings[6];
        this.imAlipay = (ImageView) bindings[7];
        this.layoutWechat = (LinearLayout) bindings[8];
        this.imWechat = (ImageView) bindings[9];
        this.btnPay = (Button) bindings[10];
        this.btnSendSms = (Button) bindings[11];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read on the root layout; setRootTag then ties this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the constructor's -1; any nonzero value keeps a rebind pending until
            // executeBindings.
            this.dirtyFlags = 2;
        }
        // The toolbar include is invalidated too, so both rebind on the next pass.
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked outside this binding's lock, after its own flag has read 0.
        return this.includeToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused; false tells the caller nothing was bound.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Only the toolbar include has bindings to run once this binding's flag is cleared.
        executeBindingsOn(this.includeToolbar);
    }
}
