/*
 * Shows a customer's advance payments as read-only rows. Each row has the house number, cost item,
 * formatted amount, and the payment date with the staff name. setItems replaces the list whole,
 * and a null list shows as empty.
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
import tw.pelrolio.android.bean.Search.CustomerAdvance;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Read-only list of a customer's advance payments: house, item, amount, date and the staff who took it.
 */
public class CustomerAdvanceAdapter extends RecyclerView.Adapter<CustomerAdvanceAdapter.Holder> {
    private final LayoutInflater inflater;
    private List<CustomerAdvance> items = new ArrayList<>();

    public CustomerAdvanceAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<CustomerAdvance> items) {
        // Keeps the caller's list itself rather than a copy.
        this.items = items == null ? new ArrayList<CustomerAdvance>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_customer_advance, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CustomerAdvance bean = items.get(position);
        // An empty house number shows the placeholder text.
        holder.tvRoom.setText("房屋编号:" + (StringUtils.isEmpty(bean.getRoomSign()) ? "无" : bean.getRoomSign()));
        holder.tvCostName.setText("预交科目:" + bean.getCostName());
        // The amount goes through StringUtils.formatAmount, as the amounts in the arrears lists
        // do.
        holder.tvAmount.setText("预交金额:" + StringUtils.formatAmount(bean.getPrecAmount()));
        // An empty staff name shows as nothing rather than the text null; the date is printed as
        // received.
        holder.tvDate.setText("预交日期:" + bean.getPrecDate() + "  " + (StringUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the four text views found once per inflated row.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvRoom;
        final TextView tvCostName;
        final TextView tvAmount;
        final TextView tvDate;

        Holder(View itemView) {
            super(itemView);
            tvRoom = itemView.findViewById(R.id.tv_room);
            tvCostName = itemView.findViewById(R.id.tv_cost_name);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }
}
