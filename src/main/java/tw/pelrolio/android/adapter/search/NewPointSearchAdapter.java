/*
 * Lists point search results, each row showing a point's code, name and address and reporting taps
 * through OnPointSearchClickListener. onCreateViewHolder builds PointSearchViewHolder rows, which
 * look up their views once. onBindViewHolder fills those rows from the backing list and attaches a
 * fresh click handler on every bind. setItems replaces the list and addItems appends to it, each
 * followed by a full refresh.
 */
package tw.pelrolio.android.adapter.search;

import android.annotation.SuppressLint;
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
import tw.pelrolio.android.bean.Search.NewPointSearchBean;
import tw.pelrolio.android.utils.StringUtils;

public class NewPointSearchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<NewPointSearchBean> items;
    /**
     * May stay null, in which case taps are ignored. It is read at tap time, not bind time, so
     * setting it after rows are shown still takes effect.
     */
    private OnPointSearchClickListener listener;

    public NewPointSearchAdapter(Context context) {
        this(context, null);
    }

    /**
     * Private, so outside callers go through the one-argument constructor and always start from an
     * empty list.
     */
    private NewPointSearchAdapter(Context context, List<NewPointSearchBean> items) {
        if (items == null) items = new ArrayList<>();
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(OnPointSearchClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<NewPointSearchBean> items) {
        // The list is kept as given rather than copied, so a later addItems call appends to the
        // caller's object.
        this.items = items == null ? new ArrayList<NewPointSearchBean>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<NewPointSearchBean> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // Appends after existing rows; a null argument adds nothing. The refresh then rebinds
        // every row.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((PointSearchViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero when StringUtils.isEmpty treats the list as empty, otherwise its size, which bounds
        // the positions bindItem gets.
        return StringUtils.isEmpty(items) ? 0 : items.size();
    }


    public PointSearchViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PointSearchViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_search_point, parent, false));
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(PointSearchViewHolder holder, final int position) {
        // position comes from RecyclerView and lies within 0 to getItemCount() minus one.
        final NewPointSearchBean bean = items.get(position);
        if (bean != null) {
            // The layout's ids do not match their content here: tv_code holds the point code,
            // tv_professional the point name, and tv_type the address.
            holder.codeView.setText("点位代码：" + (StringUtils.isEmpty(bean.getPointCode()) ? "无" : bean.getPointCode()));
            holder.nameView.setText("点位名称：" + (StringUtils.isEmpty(bean.getPointName()) ? "无" : bean.getPointName()));
            holder.addressView.setText("点位地址：" + (StringUtils.isEmpty(bean.getAddr()) ? "无" : bean.getAddr()));
            // Each bind replaces the handler left from the row's previous use. The new handler
            // captures this position's bean, so a recycled row reports the item it currently
            // shows.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
        }
    }

    public static class PointSearchViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        final TextView nameView;
        final TextView codeView;
        public final TextView addressView;

        public PointSearchViewHolder(View itemView) {
            super(itemView);
            // main_content must be a LinearLayout in item_search_point, otherwise this assignment
            // fails with a cast error.
            container = itemView.findViewById(R.id.main_content);
            codeView = itemView.findViewById(R.id.tv_code);
            nameView = itemView.findViewById(R.id.tv_professional);
            addressView = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * Called once per tap with the bean bound to that row at its most recent bind.
     */
    public interface OnPointSearchClickListener {
        void onItemClick(NewPointSearchBean bean);
    }
}
