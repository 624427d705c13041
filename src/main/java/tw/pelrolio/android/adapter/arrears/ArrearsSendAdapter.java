/*
 * Lists letters sent about arrears, one row per ArrearsSendBean showing its send date, letter
 * content and result. setItems replaces the whole list and redraws it. RecyclerView reaches
 * createHolder and bindHolder through its two callbacks, and rows have no click handling.
 */
package tw.pelrolio.android.adapter.arrears;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSendBean;
import tw.pelrolio.android.databinding.ItemArrearsSendBinding;
import tw.pelrolio.android.utils.StringUtils;

public class ArrearsSendAdapter extends RecyclerView.Adapter {

    /*Fields*/
    private LayoutInflater inflater;
    private List<ArrearsSendBean> items;


    /*Constructor*/
    public ArrearsSendAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * 刷新数据（清除，重新加入）
     */
    public void setItems(List<ArrearsSendBean> targetItems) {
        // Input that StringUtils.isEmpty rejects is replaced by a new empty ArrayList. Otherwise
        // the caller's list object itself is kept, so later changes the caller makes to it appear
        // on the next redraw.
        this.items = StringUtils.isEmpty(targetItems) ? new ArrayList<>() : targetItems;
        notifyDataSetChanged();
    }

    /*RecyclerView Callbacks*/

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are created only by createHolder, so each one is a BaseViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it, leaving RecyclerView to add it. The
        // binding is stored on the holder so bindHolder can cast it back.
        ItemArrearsSendBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_arrears_send, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(binding.getRoot());
        baseViewHolder.setBinding(binding);
        return baseViewHolder;
    }

    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        ItemArrearsSendBinding binding = (ItemArrearsSendBinding) holder.getBinding();
        /*获取数据*/
        final ArrearsSendBean bean = items.get(position);
        // Only non-null beans set text, and the three values go to setText exactly as the bean
        // returns them.
        if (bean != null) {

            /*绑定数据*/
            binding.tvSendDate.setText(bean.getSendDate());
            binding.tvLetterContent.setText(bean.getLetterContent());
            binding.tvResult.setText(bean.getResult());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
