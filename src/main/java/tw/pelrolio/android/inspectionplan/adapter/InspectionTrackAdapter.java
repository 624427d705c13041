/*
 * Draws an inspection track with one row per plan point. A scanned point shows green with its scan
 * time, and an unscanned one shows red. Each row has a connector view that is shown on every row
 * but the last. setPoints replaces the list and refreshes; before that the list is null and no
 * rows show. Rows have no click handling.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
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
import tw.pelrolio.android.inspectionplan.databinding.ItemInspectionTrackBinding;
import tw.pelrolio.android.utils.StringUtils;

/**巡检轨迹列表适配器
 */

public class InspectionTrackAdapter extends RecyclerView.Adapter<BaseViewHolder>{

    private Context context;
    /**
     * Null until setPoints is first called and never null afterwards; the caller's list object is
     * kept.
     */
    private List<InspectionPlanPointBean> points;
    private LayoutInflater inflater;

    public InspectionTrackAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setPoints(List<InspectionPlanPointBean> points) {
        this.points = points == null ? new ArrayList<>() : points;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInspectionTrackBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_inspection_track, parent,false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        ItemInspectionTrackBinding binding = (ItemInspectionTrackBinding) viewHolder.getBinding();
        // A null entry changes nothing, so the row keeps its previous look.
        InspectionPlanPointBean bean = points.get(position);
        if(bean != null){
            binding.tvPointName.setText(bean.getPointName());
            // A non-empty scan time is what marks a point as scanned.
            if(!StringUtils.isEmpty(bean.getScanTime())){
                binding.tvPointName.setTextColor(ContextCompat.getColor(context, R.color.material_green));
                binding.tvScanTime.setTextColor(ContextCompat.getColor(context, R.color.material_green));
                // The scan time is shown after the prefix "扫码时间：" exactly as stored.
                binding.tvScanTime.setText("扫码时间：" + bean.getScanTime());
                binding.tvScanTime.setVisibility(View.VISIBLE);
                binding.viewDot.setBackgroundResource(R.drawable.bg_track_green);
                binding.layoutTrack.setBackgroundResource(R.mipmap.bg_inspection_track_green);
            }else {
                // The scan time view is only hidden, not cleared; its old text stays but is not
                // visible.
                binding.tvScanTime.setVisibility(View.GONE);
                binding.tvPointName.setTextColor(ContextCompat.getColor(context, R.color.material_red));
                binding.viewDot.setBackgroundResource(R.drawable.bg_track_red);
                binding.layoutTrack.setBackgroundResource(R.mipmap.bg_inspection_track_red);
            }
            // The last row hides the connector; with three points, that is position 2. Both
            // branches are needed because a recycled row may have had the line hidden.
            if(position == points.size() - 1){
                binding.viewLine.setVisibility(View.GONE);
            }else {
                binding.viewLine.setVisibility(View.VISIBLE);
            }
        }
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for both a null list and an empty one.
        return points == null || points.size() == 0 ? 0 : points.size();
    }



}
