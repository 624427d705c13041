/*
 * Lists a customer's rooms, each row holding one check box per unpaid fee of that room. The check
 * state lives in each fee bean rather than in the view, so getItems lets the caller read which
 * fees were ticked. Rows are rebuilt from the beans on every bind.
 */
package tw.pelrolio.android.adapter.arrears;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsDetailBean;
import tw.pelrolio.android.utils.StringUtils;

/**
 * A customer's rooms, each with its unpaid fees to tick; a tick is kept in the fee's click flag.
 */
public class ArrearsRoomFeesAdapter extends RecyclerView.Adapter<ArrearsRoomFeesAdapter.Holder> {
    private final LayoutInflater inflater;
    private List<ArrearsDetailBean.DetailsBean> items = new ArrayList<>();

    public ArrearsRoomFeesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ArrearsDetailBean.DetailsBean> items) {
        // Stores the caller's list; the ticks are written into its fee beans.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the rows edit, with each fee's click flag matching its box.
     */
    public List<ArrearsDetailBean.DetailsBean> getItems() {
        return items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_arrears_room, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ArrearsDetailBean.DetailsBean room = items.get(position);
        holder.tvRoomSign.setText(room.getRoomSign());
        // A recycled row still holds the boxes of the room it showed before. Clearing them first
        // keeps fees from piling up.
        holder.layoutFees.removeAllViews();
        for (final ArrearsDetailBean.DetailsBean.FeesBean fee : room.getFees()) {
            CheckBox box = new CheckBox(holder.itemView.getContext());
            // e.g. "物业费 2026-01 120.00元 (滞纳金9.17元)"
            box.setText(fee.getCostName() + " " + fee.getFeesStateDate().substring(0, 7) + " "
                    + StringUtils.formatAmount(fee.getDueAmount()) + "元 (滞纳金" + StringUtils.formatAmount(fee.getLateAmount()) + "元)");
            // The box is new and has no listener yet, so setting the saved state here does not
            // write back into the bean.
            box.setChecked(fee.isClick());
            // Each tick goes straight into the fee bean, so the state survives scrolling the row
            // away and back.
            box.setOnCheckedChangeListener((button, checked) -> fee.setClick(checked));
            holder.layoutFees.addView(box);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvRoomSign;
        final LinearLayout layoutFees;

        Holder(View itemView) {
            super(itemView);
            tvRoomSign = itemView.findViewById(R.id.tv_room_sign);
            layoutFees = itemView.findViewById(R.id.layout_fees);
        }
    }
}
