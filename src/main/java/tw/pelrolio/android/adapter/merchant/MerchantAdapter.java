/*
 * Lists merchants through data-bound rows and filters them by text. allMerchants holds the full
 * set given to setMerchants, and displayedMerchants holds what the rows show. displayedMerchants
 * is either that same list or a filtered copy built by filter. Binding and the item count read
 * only displayedMerchants. A later setMerchants call drops any active filter.
 */
package tw.pelrolio.android.adapter.merchant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.databinding.MerchantItemBinding;
import tw.pelrolio.android.bean.GoldMerchant.MerchantBean;
import tw.pelrolio.android.utils.StringUtils;

/**
 * 金牌商户-商户列表
 */
public class MerchantAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final LayoutInflater inflater;
    private final OnMerchantDetailClickListener listener;

    /**
     * Neither list is ever null; when no filter text is applied, both refer to the same list.
     */
    private List<MerchantBean> allMerchants;
    private List<MerchantBean> displayedMerchants;

    public MerchantAdapter(Context context, OnMerchantDetailClickListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // Both fields start as one shared empty list.
        allMerchants = displayedMerchants = new ArrayList<>();
    }

    public void setMerchants(List<MerchantBean> merchants) {
        if (merchants == null) {
            merchants = new ArrayList<>();
        }

        // Pointing both fields at the new list shows it unfiltered, whatever filter was active
        // before.
        this.allMerchants = merchants;
        this.displayedMerchants = merchants;

        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_merchant, parent, false);

        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MerchantItemBinding binding = (MerchantItemBinding) holder.getBinding();

        final MerchantBean merchant = displayedMerchants.get(position);
        if (merchant != null) {
            binding.tvMerchantName.setText(merchant.getMerchantName());
            binding.tvCommName.setText(merchant.getCommName());
            binding.tvRoomSigns.setText(merchant.getRoomSigns());
            binding.tvPointCode.setText(merchant.getPointCode());
            // This label and the next both follow getPointState. A value of 1 gives the done
            // texts, and any other value gives the not-done ones.
            binding.tvPointState.setText(1 == merchant.getPointState() ? "已完成" : "未完成");
            binding.tvScoreState.setText(1 == merchant.getPointState() ? "已打分" : "未打分");
            // A null or empty time shows "无".
            binding.tvDidTime.setText(StringUtils.isEmpty(merchant.getDidTime()) ? "无" : merchant.getDidTime());

            binding.itemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is used without a check, so it must be non-null.
                    listener.toMerchantDetailActivity(merchant);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return displayedMerchants.size();
    }

    /**
     * Empty text restores the full list. Otherwise it keeps merchants whose room signs or region
     * names contain the text, case-sensitive; e.g. "3-1" matches room "A3-101". Before setMerchants
     * the list is empty.
     */
    public void filter(String text) {
        if (StringUtils.isEmpty(text)) {
            displayedMerchants = allMerchants;
            notifyDataSetChanged();
        } else {
            List<MerchantBean> merchants = new ArrayList<>();
            // The loop always scans allMerchants, so each call filters the full set rather than
            // the previous result.
            for (MerchantBean merchant : allMerchants) {
                // A merchant is skipped only when neither field contains the text. An empty field
                // counts as no match. E.g. with room "A3-101" and no region names, the text "B"
                // skips that merchant.
                if ((StringUtils.isEmpty(merchant.getRoomSigns())
                        || !merchant.getRoomSigns().contains(text)) && (StringUtils.isEmpty(merchant.getRegionNames())
                        || !merchant.getRegionNames().contains(text))) {
                    continue;
                }
                merchants.add(merchant);
            }

            // The result is a new list, and allMerchants stays untouched, so empty text brings
            // every merchant back.
            displayedMerchants = merchants;
            notifyDataSetChanged();
        }
    }

    public interface OnMerchantDetailClickListener {
        void toMerchantDetailActivity(MerchantBean merchant);
    }
}
