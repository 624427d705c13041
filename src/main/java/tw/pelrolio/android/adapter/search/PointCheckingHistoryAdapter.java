/*
 * Feeds a RecyclerView from a list that the adapter owns. setItems replaces the list's contents
 * and addItems appends to it, and both then redraw the whole list. onBindViewHolder fills a cached
 * holder's five text views from the record at that position. Each value gets a fixed label prefix,
 * and an empty value is swapped for a fixed placeholder.
 */
package tw.pelrolio.android.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.Search.PointCheckingHistoryBean;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Shows a point's check records: time, checker, object, result and remark.
 */
public class PointCheckingHistoryAdapter extends RecyclerView.Adapter<PointCheckingHistoryAdapter.HistoryViewHolder> {
    private final Context context;
    /**
     * The adapter's own list. Callers' elements are copied into it, so later changes to a caller's
     * list do not reach the screen until setItems or addItems runs again.
     */
    private final List<PointCheckingHistoryBean> items = new ArrayList<>();

    public PointCheckingHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PointCheckingHistoryBean> list) {
        // Clearing first makes this a replace. A null list leaves the screen empty, because
        // addItems skips null but still redraws.
        items.clear();
        addItems(list);
    }

    public void addItems(List<PointCheckingHistoryBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Runs even when nothing was added, so every call triggers a full rebind.
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so the row's layout size attributes resolve.
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_point_checking_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        PointCheckingHistoryBean bean = items.get(position);
        holder.timeView.setText("检查时间：" + orNone(bean.getCheckTime()));
        holder.manView.setText("检查人：" + orNone(bean.getCheckMan()));
        holder.objectView.setText("检查对象：" + orNone(bean.getObjName()));
        holder.resultView.setText("检查结果：" + orNone(bean.getCheckResult()));
        holder.remarkView.setText("备注：" + orNone(bean.getRemark()));
    }

    private static String orNone(String text) {
        // Whether the placeholder is used depends only on StringUtils.isEmpty. Any text that it
        // does not reject is shown unchanged.
        return StringUtils.isEmpty(text) ? "无" : text;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView timeView;
        final TextView manView;
        final TextView objectView;
        final TextView resultView;
        final TextView remarkView;

        HistoryViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here, so binding a recycled row only sets text.
            timeView = itemView.findViewById(R.id.tv_check_time);
            manView = itemView.findViewById(R.id.tv_check_man);
            objectView = itemView.findViewById(R.id.tv_obj_name);
            resultView = itemView.findViewById(R.id.tv_check_result);
            remarkView = itemView.findViewById(R.id.tv_remark);
        }
    }
}
