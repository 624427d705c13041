/*
 * Holds the views of an inflated standard guide screen and the binding of its included toolbar.
 * The constructor maps nine slots: the root, the toolbar include, six text views and the picture
 * list. It registers the include as a child and marks everything dirty. The other overrides clear
 * or test this binding's flag and forward to the include; the text and pictures are set from
 * outside through the public fields.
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

import com.taltarix.android.resource.databinding.IncludeTitleBarBinding;

import tw.pelrolio.android.R;

/**
 * Binding for the guide of a standard: title bar, the guide texts and the sample pictures.
 */
public class ActivityMerchantGuideBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final IncludeTitleBarBinding includeToolbar;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final TextView tvCheckFile;
    @NonNull
    public final TextView tvCheckWay;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRemark;
    @NonNull
    public final TextView tvType;
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sIncludes = new IncludedLayouts(9);
        // The toolbar include occupies slot 1, which is why the view ids start at 2.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{1}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot order here must match the constructor's casts. For example, swapping tv_remark and
        // rv_image would cast a RecyclerView to TextView and throw ClassCastException.
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.tv_check_way, 5);
        sViewsWithIds.put(R.id.tv_remark, 6);
        sViewsWithIds.put(R.id.tv_check_file, 7);
        sViewsWithIds.put(R.id.rv_image, 8);
    }

    public ActivityMerchantGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 matches the one included binding.
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1;
        // 9 equals the root, the include and the seven views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.includeToolbar = (IncludeTitleBarBinding) bindings[1];
        // Registers the toolbar include so its rebinds are driven from this binding.
        setContainedBinding(this.includeToolbar);
        this.tvType = (TextView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvContent = (TextView) bindings[4];
        this.tvCheckWay = (TextView) bindings[5];
        this.tvRemark = (TextView) bindings[6];
        this.tvCheckFile = (TextView) bindings[7];
        this.rvImage = (RecyclerView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; executeBindings resets it to 0.
            this.dirtyFlags = 2;
        }
        // The include is invalidated along with this binding so the toolbar is redrawn too.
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
        // Evaluated outside the lock, once this binding's own flag is known to be 0.
        return this.includeToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // There is nothing local to bind, so only the toolbar include is executed.
        executeBindingsOn(this.includeToolbar);
    }
}
