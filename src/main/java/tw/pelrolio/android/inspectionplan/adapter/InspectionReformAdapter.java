/*
 * Lists inspection reform items and labels each as overdue or not by comparing the current time
 * with a deadline derived from its incident time. setReforms replaces the list, and addReforms
 * appends more items to it; both then refresh every row. Rows are inflated with data binding, and
 * tapping a row passes its bean to OnReformClickListener.
 */
package tw.pelrolio.android.inspectionplan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tw.pelrolio.android.adapter.Base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.inspectionplan.R;
import tw.pelrolio.android.inspectionplan.databinding.ItemInspectionReformBinding;
import tw.pelrolio.android.inspectionplan.bean.InspectionReformBean;
import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.StringUtils;

/**巡检整改列表适配器
 */

public class InspectionReformAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts as an empty list and never becomes null, so getItemCount and addReforms need no null
     * check.
     */
    private List<InspectionReformBean> reforms;
    private Context context;
    private OnReformClickListener listener;
    public InspectionReformAdapter(Context context, OnReformClickListener listener) {
        this.context = context;
        this.listener = listener;

        reforms = new ArrayList<>();
    }

    public void setReforms(List<InspectionReformBean> reforms) {
        // The caller's list object itself is kept, so later addReforms calls add into that same
        // list.
        this.reforms = reforms == null ? new ArrayList<>() : reforms;
        notifyDataSetChanged();
    }

    public void addReforms(List<InspectionReformBean> newReforms) {
        // A null batch counts as empty: it adds nothing but still refreshes.
        newReforms = newReforms == null ? new ArrayList<>() : newReforms;
        this.reforms.addAll(newReforms);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInspectionReformBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_inspection_reform,parent,false);
        BaseViewHolder viewHolder = new BaseViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        final ItemInspectionReformBinding binding = (ItemInspectionReformBinding) viewHolder.getBinding();
        final InspectionReformBean reform = reforms.get(position);
        if(reform != null){
            binding.tvPlanName.setText(reform.getPlanName());
            // The begin and end values are shown as stored, joined by 至, without reformatting.
            binding.tvTime.setText(reform.getBeginTime() + "至" + reform.getEndTime());
            binding.tvIncidentNum.setText(reform.getIncidentNum());
            binding.tvDealMan.setText(reform.getDealMan());
            // The status stays empty when there is no incident date, which clears any status a
            // recycled row showed before.
            String status = "";
            if(!StringUtils.isEmpty(reform.getIncidentDate())){
                // The current time is formatted and parsed back with the same pattern used for the
                // incident date, so both values are read at the same precision.
                double time = DateUtils.parseMillis(DateUtils.format(System.currentTimeMillis(), "yy-MM-dd HH:mm:ss"), "yy-MM-dd HH:mm:ss");
                double incidentTime =  DateUtils.parseMillis(reform.getIncidentDate(), "yy-MM-dd HH:mm:ss");
                // The deadline is the incident time plus a limit in hours, converted to
                // milliseconds. dispType 0 uses dispLimit and any other value uses dealLimit. For
                // example, a limit of 24 adds 24×3600×1000 = 86,400,000 ms.
                double yuqi = incidentTime + (reform.getDispType() == 0 ? reform.getDispLimit() : reform.getDealLimit()) * 60.0 * 60.0 * 1000.0;
                // Only a time strictly after the deadline counts as overdue; exactly at the
                // deadline still reads 未逾期.
                if(time > yuqi){
                    status = "已逾期";
                }else {
                    status = "未逾期";
                }
            }
            binding.tvStatus.setText(status);
            binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onclick(reform);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return reforms.size();
    }

    public interface OnReformClickListener {
        void onclick(InspectionReformBean reformBean);
    }
}
