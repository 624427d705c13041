/*
 * Shows a customer's unpaid fees as read-only rows: house number, fee name, billing period from
 * start to end, amount due and late fee. The amounts are formatted by StringUtils, and each time
 * is cut to its date part by day before display. setItems replaces the list whole, and a null list
 * shows as empty.
 */
package tw.pelrolio.android.adapter.search;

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
import tw.pelrolio.android.bean.Search.CustomerArrears;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Read-only list of a customer's unpaid fees: house, fee, period, amount due and late fee.
 */
public class CustomerArrearsAdapter extends RecyclerView.Adapter<CustomerArrearsAdapter.Holder> {
    private final LayoutInflater inflater;
    private List<CustomerArrears> items = new ArrayList<>();

    public CustomerArrearsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<CustomerArrears> items) {
        this.items = items == null ? new ArrayList<CustomerArrears>() : items;
        // Keeps the caller's list itself rather than a copy.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_customer_arrears, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CustomerArrears bean = items.get(position);
        // An empty house number shows the placeholder text.
        holder.tvRoom.setText("房屋编号:" + (StringUtils.isEmpty(bean.getRoomSign()) ? "无" : bean.getRoomSign()));
        holder.tvCostName.setText("费用名称:" + bean.getCostName());
        // Both ends of the period are cut by day and joined by a single separator character.
        holder.tvDate.setText("费用期间:" + day(bean.getFeesStateDate()) + "至" + day(bean.getFeesEndDate()));
        holder.tvDueAmount.setText("应收金额:" + StringUtils.formatAmount(bean.getDueAmount()));
        holder.tvLateAmount.setText("滞纳金:" + StringUtils.formatAmount(bean.getLateAmount()));
    }

    /** The date part of a "yyyy-MM-dd HH:mm:ss" time. */
    private static String day(String time) {
        // A time of 10 or more characters keeps its first 10, so a 19-character time keeps the
        // 10-character date. A shorter time comes back whole, and null becomes the text null
        // instead of throwing.
        return time == null || time.length() < 10 ? String.valueOf(time) : time.substring(0, 10);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five text views once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvRoom;
        final TextView tvCostName;
        final TextView tvDate;
        final TextView tvDueAmount;
        final TextView tvLateAmount;

        Holder(View itemView) {
            super(itemView);
            tvRoom = itemView.findViewById(R.id.tv_room);
            tvCostName = itemView.findViewById(R.id.tv_cost_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvDueAmount = itemView.findViewById(R.id.tv_due_amount);
            tvLateAmount = itemView.findViewById(R.id.tv_late_amount);
        }
    }
}
