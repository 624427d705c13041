/*
 * Lists the objects attached to a point, showing each object's name, remark and standard quantity,
 * and passes a tapped row's bean to OnObjectClickListener. Holders look up their views once, at
 * creation. bindItem writes the text and a new click handler on each bind. setItems swaps the
 * whole list with a full refresh; unlike the other search adapters there is no append method.
 */
package tw.pelrolio.android.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.PointObjectBean;
import tw.pelrolio.android.utils.StringUtils;

public class PointObjectAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PointObjectBean> items;
    /**
     * Optional: when it is null, taps do nothing. It is read at tap time, so a listener set later
     * still applies to rows already shown.
     */
    private OnObjectClickListener listener;

    public PointObjectAdapter(Context context, List<PointObjectBean> items) {
        // A null argument becomes an empty list, so bindItem never indexes into null.
        if (items == null) items = new ArrayList<>();
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnObjectClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<PointObjectBean> items) {
        this.items = items == null ? new ArrayList<PointObjectBean>() : items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((PointObjectViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero when StringUtils.isEmpty treats the list as empty, otherwise its size.
        return StringUtils.isEmpty(items) ? 0 : items.size();
    }


    public PointObjectViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PointObjectViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_point_object, parent, false));
    }

    public void bindItem(PointObjectViewHolder holder, final int position) {
        final PointObjectBean bean = items.get(position);
        if (bean != null) {
            // A field that StringUtils.isEmpty reports empty is shown as its label plus a fixed
            // placeholder.
            holder.nameView.setText("对象名称：" + (StringUtils.isEmpty(bean.getObjName()) ? "无" : bean.getObjName()));
            holder.remarkView.setText("点位备注：" + (StringUtils.isEmpty(bean.getRemark()) ? "无" : bean.getRemark()));
            // The quantity has no emptiness check and is concatenated directly, so its string form
            // appears exactly as the bean returns it.
            holder.standardNumView.setText("点位标准数量：" + bean.getStandardNum());
            // The handler captures this bind's bean and replaces any handler from the row's
            // earlier use.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onObjectClick(bean);
                    }
                }
            });
        }
    }

    public static class PointObjectViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        public final TextView remarkView;
        public final TextView nameView;
        public final TextView standardNumView;

        public PointObjectViewHolder(View itemView) {
            super(itemView);
            // All four ids must exist in item_point_object; a missing one leaves its field null,
            // and bindItem's setText or setOnClickListener on it throws.
            container = itemView.findViewById(R.id.main_content);
            nameView = itemView.findViewById(R.id.tv_name);
            remarkView = itemView.findViewById(R.id.tv_remark);
            standardNumView = itemView.findViewById(R.id.tv_standard_num);
        }
    }

    public interface OnObjectClickListener {
        void onObjectClick(PointObjectBean bean);
    }
}
