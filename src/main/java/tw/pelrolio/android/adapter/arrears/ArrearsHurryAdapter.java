/*
 * Shows urge-fee records as rows inflated from item_arrears_hurry, one row per bean. Each row has
 * the date and staff name on one line, the arrears reason behind a fixed label, and the follow-up
 * content as is. The list comes in whole through setItems, which redraws every row.
 */
package tw.pelrolio.android.adapter.arrears;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsHurryBean;

/**
 * Read-only list of a customer's urge-fee records: date and staff, reason, follow-up.
 */
public class ArrearsHurryAdapter extends RecyclerView.Adapter<ArrearsHurryAdapter.Holder> {
    private final LayoutInflater inflater;
    private List<ArrearsHurryBean> items = new ArrayList<>();

    public ArrearsHurryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ArrearsHurryBean> items) {
        // Keeps the given list itself. getItemCount and each bind read from it, so it must not be
        // null.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_arrears_hurry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ArrearsHurryBean bean = items.get(position);
        // Two spaces separate the date from the staff name.
        holder.tvHurryDate.setText(bean.getHurryDate() + "  " + bean.getUserName());
        holder.tvReasonName.setText("欠费原因：" + bean.getReasonName());
        holder.tvContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvHurryDate;
        final TextView tvReasonName;
        final TextView tvContent;

        Holder(View itemView) {
            super(itemView);
            tvHurryDate = itemView.findViewById(R.id.tv_hurry_date);
            tvReasonName = itemView.findViewById(R.id.tv_reason_name);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
}
