/*
 * Shows a list of inspection plans, one row per InspectionPlanBean, with the plan name, a date
 * range, three stage ticks and counts of checked points. setPlans replaces the list and redraws
 * it. Until setPlans is first called the list is null and getItemCount reports zero rows, so
 * binding never reads it. onCreateViewHolder inflates each row's binding once, and
 * onBindViewHolder refills it and hands the tapped plan to the OnItemClickListener. The checked
 * and unchecked icons are loaded once in the constructor and shared by every row.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tw.pelrolio.android.adapter.Base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.ItemInspectionPlanBinding;
import tw.pelrolio.android.utils.KeyboardUtils;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

/**
 * InspectionPlan适配器
 */

public class InspectionPlanAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final Context context;
    /**
     * Icon for a reached stage. setCompoundDrawables draws a drawable with its own bounds, which
     * start empty, so the constructor fixes them once here.
     */
    private final Drawable checkedDrawable;
    private final Drawable uncheckedDrawable;
    /**
     * Null until setPlans is first called and never null afterwards, since a null argument becomes
     * an empty list. The caller's list object is stored as is, so later changes to it show up on
     * the next refresh.
     */
    private List<InspectionPlanBean> plans;
    /**
     * May be null, in which case row taps do nothing.
     */
    private final OnItemClickListener listener;
    private final LayoutInflater inflater;

    /**
     * Both icons are sized to 20 dp square through KeyboardUtils.dipToPx so every row can reuse
     * the same instances without resizing them.
     */
    public InspectionPlanAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        checkedDrawable = ContextCompat.getDrawable(this.context, R.mipmap.checked);
        //noinspection ConstantConditions
        checkedDrawable.setBounds(0, 0, KeyboardUtils.dipToPx(this.context, 20),
                KeyboardUtils.dipToPx(this.context, 20));
        uncheckedDrawable = ContextCompat.getDrawable(this.context, R.mipmap.unchecked);
        //noinspection ConstantConditions
        uncheckedDrawable.setBounds(0, 0, KeyboardUtils.dipToPx(this.context, 20),
                KeyboardUtils.dipToPx(this.context, 20));
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param plans
     */
    public void setPlans(List<InspectionPlanBean> plans) {
        this.plans = plans == null ? new ArrayList<>() : plans;
        // Every row is redrawn because no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_plan, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        // Keeping the binding on the holder lets onBindViewHolder reach the row's views without
        // looking them up again.
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ItemInspectionPlanBinding binding = (ItemInspectionPlanBinding) viewHolder.getBinding();
        // A null entry skips all setters, so the row keeps whatever a previous bind left in it.
        final InspectionPlanBean plan = plans.get(position);
        if(plan != null){
            // An empty name, as StringUtils.isEmpty judges it, shows the placeholder "无".
            binding.tvPlanName.setText(StringUtils.isEmpty(plan.getPlanName()) ? "无" : plan.getPlanName());
            // Both ends go through DateUtils.convertDate with a date-time pattern and a date-only
            // pattern.
            String beginTime = DateUtils.convertDate(plan.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String endTime = DateUtils.convertDate(plan.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // The range reads "begin 至 end".
            binding.tvTime.setText(beginTime + " 至 " + endTime);
            // 接受
            if (plan.getPlanState() >= 0) {
                // The stages tick in a ladder on planState, with thresholds 0, 1 and 2. For
                // example, state 1 ticks accepted and started but leaves finished unchecked, and a
                // negative state leaves all three unchecked. Both branches set the icon and the
                // colour because a recycled row may still show another plan's state.
                binding.tvAccepted.setCompoundDrawables(null, null, checkedDrawable, null);
                binding.tvAccepted.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            } else {
                binding.tvAccepted.setCompoundDrawables(null, null, uncheckedDrawable, null);
                binding.tvAccepted.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            // 已开始
            if (plan.getPlanState() >= 1) {
                binding.tvStarted.setCompoundDrawables(null, null, checkedDrawable, null);
                binding.tvStarted.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            } else {
                binding.tvStarted.setCompoundDrawables(null, null, uncheckedDrawable, null);
                binding.tvStarted.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            // 已完成
            if (plan.getPlanState() >= 2) {
                binding.tvFinished.setCompoundDrawables(null, null, checkedDrawable, null);
                binding.tvFinished.setTextColor(ContextCompat.getColor(context, R.color.text_blue));
            } else {
                binding.tvFinished.setCompoundDrawables(null, null, uncheckedDrawable, null);
                binding.tvFinished.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
            // The percentage is stored as a whole number, e.g. 50 for 50%.
            int pointCount = plan.getOtherCheckPointCount();
            // 其他巡检点计算比例
            int otherPercentage = plan.getOtherPointPercentage();
            // 必查巡检点总数
            int mustCheckPointCount = plan.getMustCheckPointCount();
            // 必查巡检点已完成
            binding.tvMustCheck.setText("(已查" + plan.getCompleteMustCheckPointCount() + "/总数" + mustCheckPointCount + ")");
            // The text is red while fewer must-check points are done than the total, for example 3
            // of 5. It turns green at 5 of 5, and a total of 0 is always green.
            if (plan.getCompleteMustCheckPointCount() < mustCheckPointCount) {
                binding.tvMustCheck.setTextColor(ContextCompat.getColor(context, R.color.text_fail));
            } else {
                binding.tvMustCheck.setTextColor(ContextCompat.getColor(context, R.color.text_success));
            }

            // The required count of other points is pointCount times the percentage, rounded up
            // when there is a fraction, in whole numbers. For example, 7 points at 50% gives 3.5,
            // shown as 4; 25 points at 60% gives exactly 15.
            int yingCahe = (pointCount * otherPercentage + 99) / 100;
            // The text shows done, required and total. For example, 7 points at 50% with 2 done
            // reads "(已查2/应查4/总数7)".
            binding.tvOtherCheck.setText("(已查" + plan.getCompleteOtherCheckPointCount() + "/应查" +
                    yingCahe+ "/总数"+ pointCount + ")");
            // The text turns green once the required count is done.
            if (plan.getCompleteOtherCheckPointCount() < yingCahe) {
                // A required count of 0, as with a percentage of 0, turns the text green even when
                // nothing is checked.
                binding.tvOtherCheck.setTextColor(ContextCompat.getColor(context, R.color.text_fail));
            } else {
                binding.tvOtherCheck.setTextColor(ContextCompat.getColor(context, R.color.text_success));
            }
            // The listener is replaced on every bind because holders are recycled. The final plan
            // captured here is always the one at this position.
            binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(plan);
                    }
                }
            });
        }
        // Queued binding changes are applied now rather than on the next frame, so the row has its
        // final content when it is measured.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The null check covers the time before setPlans is first called.
        return plans == null ? 0 : plans.size();
    }

    /**
     * 单个条目点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the bean of the tapped row; this is never null, because null entries get no
         * click handler.
         */
        void onItemClick(InspectionPlanBean item);
    }
}
