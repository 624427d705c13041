/*
 * Lists gold-merchant tasks through data-bound rows. Each row shows the plan name, task number,
 * department and user, plus a three-step progress display driven by the plan state. The checked
 * and unchecked icons are loaded and sized once in the constructor, then shared by every row.
 * setMerchants swaps in a new list and redraws, and a tap on a row passes its bean to the
 * listener.
 */
package tw.pelrolio.android.adapter.merchant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.databinding.GoldMerchantItemBinding;
import tw.pelrolio.android.bean.GoldMerchant.GoldMerchantBean;
import tw.pelrolio.android.utils.KeyboardUtils;

/**
 * 金牌商户-任务列表
 */
public class GoldMerchantAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final LayoutInflater inflater;
    private final OnMerchantClickListener listener;

    private List<GoldMerchantBean> merchants;
    /**
     * The same two Drawable objects are attached to the step TextViews of all rows.
     */
    private final Drawable checkedIcon;
    private final Drawable uncheckedIcon;
    private final Context context;

    public GoldMerchantAdapter(Context context, OnMerchantClickListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        merchants = new ArrayList<>();

        // setCompoundDrawables draws using the drawable's own bounds, so both icons get an 18dp
        // square here. Without bounds they would not appear.
        checkedIcon = ContextCompat.getDrawable(context, R.mipmap.checked);
        checkedIcon.setBounds(0, 0, KeyboardUtils.dipToPx(context, 18.0F), KeyboardUtils.dipToPx(context, 18.0F));
        uncheckedIcon = ContextCompat.getDrawable(context, R.mipmap.unchecked);
        uncheckedIcon.setBounds(0, 0, KeyboardUtils.dipToPx(context, 18.0F), KeyboardUtils.dipToPx(context, 18.0F));
    }

    public void setMerchants(List<GoldMerchantBean> merchants) {
        // A null list becomes an empty one, so getItemCount can always call size.
        this.merchants = merchants == null ? new ArrayList<GoldMerchantBean>() : merchants;

        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoldMerchantItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_gold_merchant, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always stores a GoldMerchantItemBinding.
        GoldMerchantItemBinding binding = (GoldMerchantItemBinding) holder.getBinding();

        final GoldMerchantBean merchant = merchants.get(position);
        if (merchant != null) {
            binding.tvPlanName.setText(merchant.getPlanName());
            binding.tvTaskNo.setText(merchant.getTaskNO());
            binding.tvTaskDepName.setText(merchant.getTaskDepName());
            binding.tvTaskUserName.setText(merchant.getTaskUserName());

            // 按计划状态显示各步骤的完成情况
            int planState = merchant.getPlanState();
            // Step one is always shown as checked. E.g. planState 0 leaves both rate images and
            // steps two and three unchecked. A state of 1 checks step two, turns it blue and
            // checks the first rate image. A state of 2 or more also checks the second rate image
            // and step three.
            binding.tvStepOne.setCompoundDrawables(null, null, checkedIcon, null);
            binding.ivRateOne.setImageResource(planState > 0 ? R.mipmap.rate_check : R.mipmap.rate_uncheck);
            binding.tvStepTwo.setTextColor(ContextCompat.getColor(context,
                    planState > 0 ? R.color.text_blue : R.color.text_color));
            binding.tvStepTwo.setCompoundDrawables(null, null, planState > 0 ? checkedIcon : uncheckedIcon, null);

            binding.ivRateTwo.setImageResource(planState > 1 ? R.mipmap.rate_check : R.mipmap.rate_uncheck);
            binding.tvStepThree.setCompoundDrawables(null, null, planState > 1 ? checkedIcon : uncheckedIcon, null);

            binding.itemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called directly, so the one passed to the constructor must
                    // be non-null when a row is tapped.
                    listener.toMerchantActivity(merchant);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // merchants is never null: both the constructor and setMerchants replace null with a list.
        return merchants.size();
    }

    public interface OnMerchantClickListener {
        void toMerchantActivity(GoldMerchantBean merchant);
    }
}
