/*
 * Shows a plan's inspection points as rows, each with a must-check or ordinary icon and ticks for
 * scan, file upload, registration, unqualified findings and incident. Taps on a row's action areas
 * are routed to OnPointActionListener. setPoints replaces the list and refreshes; until then the
 * list is null and no rows show. Two 20 dp icons, one for done and one for not done, are loaded
 * once and shared by all rows. The upload, registration and unqualified ticks count only when the
 * point is also scanned.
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

import tw.pelrolio.android.entity.bean.inspectionplan.InspectionPlanPointBean;
import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.ItemInspectionPlanUncompletePointBinding;
import tw.pelrolio.android.utils.KeyboardUtils;

/**
 * 巡检点适配器
 */

public class UncompletePointAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    private List<InspectionPlanPointBean> points;
    /**
     * May be null; every click handler checks for null before calling it.
     */
    private OnPointActionListener listener;
    private Drawable scannedDrawable;
    private Drawable unscannedDrawable;

    /**
     * Both icons get fixed 20 dp bounds because setCompoundDrawables draws with a drawable's own
     * bounds.
     */
    public UncompletePointAdapter(Context context, OnPointActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        scannedDrawable = ContextCompat.getDrawable(this.context, R.mipmap.inspection_plan_selected);
        //noinspection ConstantConditions
        scannedDrawable.setBounds(0, 0, KeyboardUtils.dipToPx(this.context, 20),
                KeyboardUtils.dipToPx(this.context, 20));
        unscannedDrawable = ContextCompat.getDrawable(this.context, R.mipmap.inspection_plan_unselected);
        //noinspection ConstantConditions
        unscannedDrawable.setBounds(0, 0, KeyboardUtils.dipToPx(this.context, 20),
                KeyboardUtils.dipToPx(this.context, 20));
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param points
     */
    public void setPoints(List<InspectionPlanPointBean> points) {
        // A null argument becomes an empty list; otherwise the caller's list object is kept.
        this.points = points == null ? new ArrayList<>() : points;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_plan_uncomplete_point,
                parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ItemInspectionPlanUncompletePointBinding binding = (ItemInspectionPlanUncompletePointBinding) viewHolder.getBinding();
        final InspectionPlanPointBean point = points.get(position);
        if(point != null){
            // The name is followed by the address in full-width parentheses, as "name（address）".
            binding.tvPointName.setText(point.getPointName() + "（" + point.getPointAddress() + "）");
            // Only the value 1 marks a must-check point; any other value gets the ordinary icon.
            if (point.getIsMustCheck() == 1) {// 是必查巡检点
                binding.ivCheckType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_must));
            } else {
                binding.ivCheckType.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.inspection_plan_simple));
            }
            // Every tick sets one icon or the other in both branches, so a recycled row never
            // keeps another point's state.
            if (point.isScan()) {// 已扫描
                binding.tvScan.setCompoundDrawables(scannedDrawable, null, null, null);
            } else { // 未扫描
                binding.tvScan.setCompoundDrawables(unscannedDrawable, null, null, null);
            }
            // Handlers are created again on each bind so that each one captures the point at this
            // position.
            binding.layoutScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onScanClick(point);
                    }
                }
            });
            // The point must be scanned as well as have a file. An unscanned point that has a file
            // still shows the not-done icon.
            if (point.isScan() && point.hasFile()) {// 已上传
                binding.tvFile.setCompoundDrawables(scannedDrawable, null, null, null);
            } else { // 未上传
                binding.tvFile.setCompoundDrawables(unscannedDrawable, null, null, null);
            }
            binding.layoutFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onFileClick(point);
                    }
                }
            });
            if (point.isScan() && point.isRegist()) {// 已登记
                binding.tvRegist.setCompoundDrawables(scannedDrawable, null, null, null);
            } else {
                binding.tvRegist.setCompoundDrawables(unscannedDrawable, null, null, null);
            }
            if (point.isScan() && point.hasUnQualified()) {// 有异常
                binding.tvUnqualified.setCompoundDrawables(scannedDrawable, null, null, null);
            } else {
                binding.tvUnqualified.setCompoundDrawables(unscannedDrawable, null, null, null);
            }
            // The incident tick, unlike the three above it, does not depend on scan state.
            if (point.isIncident()) {// 已插事件
                binding.tvIncident.setCompoundDrawables(scannedDrawable, null, null, null);
            } else {
                binding.tvIncident.setCompoundDrawables(unscannedDrawable, null, null, null);
            }
            binding.layoutRegist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onRegistClick(point);
                    }
                }
            });
            binding.layoutUnqualified.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onUnqualifiedClick(point);
                    }
                }
            });
            // This view always shows the not-done icon, whatever the point's state.
            binding.tvUncheckedState.setCompoundDrawables(unscannedDrawable, null, null, null);
            // A tap on the remove area passes this point to onPointRemove.
            binding.layoutRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onPointRemove(point);
                    }
                }
            });
        }
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The null check covers the time before setPoints is first called.
        return points == null ? 0 : points.size();
    }

    /**
     * 巡检点操作的监听事件
     */
    public interface OnPointActionListener {
        /**
         * Called when the row's remove area is tapped.
         */
        void onPointRemove(InspectionPlanPointBean item);

        /**
         * Called when the scan area is tapped, whether or not the point is already scanned.
         */
        void onScanClick(InspectionPlanPointBean item);

        // 档案上传
        void onFileClick(InspectionPlanPointBean item);

        // 登记
        void onRegistClick(InspectionPlanPointBean item);

        // 不合格
        void onUnqualifiedClick(InspectionPlanPointBean item);
    }
}
