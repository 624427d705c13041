/*
 * Gives one task row's names and three-step progress views as typed fields, found when the binding
 * is built over the row's root. The root LinearLayout is kept as itemContent, unlike the bindings
 * here that map their root only to clear its tag. With no included layouts and no variables, the
 * only state is the dirty flag, set by invalidateAll and cleared by executeBindings.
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

import tw.pelrolio.android.R;

/**
 * Binding for a task row (layout item_gold_merchant): names and the three-step progress.
 */
public class GoldMerchantItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The row's root view from slot 0; its binding tag is cleared once mapping is done.
     */
    @NonNull
    public final LinearLayout itemContent;
    @NonNull
    public final ImageView ivRateOne;
    @NonNull
    public final ImageView ivRateTwo;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvStepOne;
    @NonNull
    public final TextView tvStepThree;
    @NonNull
    public final TextView tvStepTwo;
    @NonNull
    public final TextView tvTaskDepName;
    @NonNull
    public final TextView tvTaskNo;
    @NonNull
    public final TextView tvTaskUserName;
    private long dirtyFlags;

    static {
        // No layouts are included, so mapBindings gets null for the include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 are fixed here and must match the indices read in the constructor; from
        // slot 5 the step texts and rate images alternate.
        sViewsWithIds.put(R.id.tv_plan_name, 1);
        sViewsWithIds.put(R.id.tv_task_no, 2);
        sViewsWithIds.put(R.id.tv_task_dep_name, 3);
        sViewsWithIds.put(R.id.tv_task_user_name, 4);
        sViewsWithIds.put(R.id.tv_step_one, 5);
        sViewsWithIds.put(R.id.iv_rate_one, 6);
        sViewsWithIds.put(R.id.tv_step_two, 7);
        sViewsWithIds.put(R.id.iv_rate_two, 8);
        sViewsWithIds.put(R.id.tv_step_three, 9);
    }

    public GoldMerchantItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Ten entries: the root plus the nine ids; each cast throws if the view type at that slot
        // changes.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.itemContent = (LinearLayout) bindings[0];
        this.tvPlanName = (TextView) bindings[1];
        this.tvTaskNo = (TextView) bindings[2];
        this.tvTaskDepName = (TextView) bindings[3];
        this.tvTaskUserName = (TextView) bindings[4];
        this.tvStepOne = (TextView) bindings[5];
        this.ivRateOne = (ImageView) bindings[6];
        this.tvStepTwo = (TextView) bindings[7];
        this.ivRateTwo = (ImageView) bindings[8];
        this.tvStepThree = (TextView) bindings[9];
        this.itemContent.setTag(null);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Without included bindings there is nothing else to ask.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected with false.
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
