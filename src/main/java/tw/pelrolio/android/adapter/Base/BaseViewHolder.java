/*
 * Row holder for adapters that inflate rows with data binding. The adapter stores the binding
 * after creating the holder and reads it back when binding the row.
 */
package tw.pelrolio.android.adapter.Base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list row holding the binding of its layout.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Null until setBinding is called.
     */
    private ViewDataBinding binding;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
