/*
 * Holds typed references to the name, content and score texts, the three text buttons and the
 * photo list of one standard row, so an adapter can fill and wire them. The constructor has
 * mapBindings collect nine slots by the ids in the static block. It keeps the LinearLayout root
 * privately, clears its tag and registers the binding on the root before requesting a first
 * rebind. No variables or observed fields exist, so every rebind only resets the dirty flag.
 */
package tw.pelrolio.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.pelrolio.android.R;

/**
 * Binding for a standard row of a merchant point (layout item_merchant_detail): texts, score buttons and photos.
 */
public class MerchantDetailItemBinding extends ViewDataBinding {
    /**
     * Assigned null in the static block because the layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btnGuide;
    @NonNull
    public final TextView btnMinus;
    @NonNull
    public final TextView btnPlus;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvStandName;
    @NonNull
    public final TextView tvStandardContent;
    @NonNull
    public final TextView tvTotalScore;
    private long dirtyFlags;
    /**
     * Private; the constructor keeps it only to clear its tag.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_stand_name, 1);
        sViewsWithIds.put(R.id.tv_standard_content, 2);
        sViewsWithIds.put(R.id.tv_total_score, 3);
        sViewsWithIds.put(R.id.tv_score, 4);
        sViewsWithIds.put(R.id.btn_guide, 5);
        sViewsWithIds.put(R.id.btn_minus, 6);
        sViewsWithIds.put(R.id.btn_plus, 7);
        sViewsWithIds.put(R.id.rv_images, 8);
    }

    public MerchantDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // Nine slots: the root at 0 and the eight registered views at 1 to 8, with rv_images at 8
        // the highest.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.tvStandName = (TextView) bindings[1];
        this.tvStandardContent = (TextView) bindings[2];
        this.tvTotalScore = (TextView) bindings[3];
        this.tvScore = (TextView) bindings[4];
        // btn_guide, btn_minus and btn_plus are held as TextView, so their layout views need only
        // be TextViews or subclasses.
        this.btnGuide = (TextView) bindings[5];
        this.btnMinus = (TextView) bindings[6];
        this.btnPlus = (TextView) bindings[7];
        this.rvImages = (RecyclerView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Same result as returning the comparison directly: true while any flag bit is set.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
