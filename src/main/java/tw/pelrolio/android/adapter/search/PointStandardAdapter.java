/*
 * Lists check standards for a point. Each row shows the standard text, code, professional field,
 * category and score, and a tap hands that row's bean to OnPointStandardClickListener.
 * createItemViewHolder builds PointStandardViewHolder rows from item_point_info. bindItem fills
 * them from items and replaces the row's click handler on every bind. setItems swaps in the list
 * as given, without copying it, and refreshes every row.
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
import tw.pelrolio.android.bean.Search.PointStandardBean;
import tw.pelrolio.android.utils.StringUtils;

public class PointStandardAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PointStandardBean> items;
    /**
     * May be null, in which case taps are ignored. It is read at tap time, so it can be set after
     * the list is displayed.
     */
    private OnPointStandardClickListener listener;

    public PointStandardAdapter(Context context, List<PointStandardBean> items) {
        // A null argument becomes an empty list, so bindItem's items.get never runs on null.
        if (items == null) items = new ArrayList<>();
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItems(List<PointStandardBean> items) {
        this.items = items == null ? new ArrayList<PointStandardBean>() : items;
        notifyDataSetChanged();
    }

    public void setListener(OnPointStandardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per tap with the bean bound to that row at its latest bind.
     */
    public interface OnPointStandardClickListener {
        void onStandardClick(PointStandardBean bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((PointStandardViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero when StringUtils.isEmpty treats the list as empty, otherwise its size, which bounds
        // the positions passed to bindItem.
        return StringUtils.isEmpty(items) ? 0 : items.size();
    }


    public PointStandardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new PointStandardViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_point_info, parent, false));
    }

    public void bindItem(PointStandardViewHolder holder, final int position) {
        // position always lies within 0 to getItemCount() minus one, as supplied by RecyclerView.
        final PointStandardBean bean = items.get(position);
        if (bean != null) {
            // Ids and content are shifted: tv_code shows the check standard, tv_professional
            // the code, tv_type the professional field, tv_type_detail the task type, and
            // tv_checkstandard the score. Keep this mapping together with the layout.
            holder.checkStandardView.setText("执行标准：" + (StringUtils.isEmpty(bean.getCheckStandard()) ? "无" : bean.getCheckStandard()));
            holder.codeView.setText("标准代码：" + (StringUtils.isEmpty(bean.getCode()) ? "无" : bean.getCode()));
            holder.professionalView.setText("所属专业：" + (StringUtils.isEmpty(bean.getProfessional()) ? "无" : bean.getProfessional()));
            holder.taskTypeView.setText("所属类别：" + (StringUtils.isEmpty(bean.getTaskType()) ? "无" : bean.getTaskType()));
            // Score goes through the same emptiness check as the text fields, so a missing score
            // shows the placeholder instead of the label alone.
            holder.scoreView.setText("分值：" + (StringUtils.isEmpty(bean.getScore()) ? "无" : bean.getScore()));
            // The handler captures this bind's bean, so a recycled row reports the standard it now
            // displays, not the one it showed before.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStandardClick(bean);
                    }
                }
            });
        }
    }

    /**
     * Field names describe what each view displays, while the ids follow the layout, so a layout
     * change must be matched in the lookups below.
     */
    public static class PointStandardViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout container;
        final TextView codeView;
        final TextView checkStandardView;
        public final TextView professionalView;
        final TextView taskTypeView;
        final TextView scoreView;

        public PointStandardViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.main_content);
            // All six ids must be present in item_point_info; a missing one leaves its field null,
            // and the matching setText in bindItem throws.
            checkStandardView = itemView.findViewById(R.id.tv_code);
            codeView = itemView.findViewById(R.id.tv_professional);
            professionalView = itemView.findViewById(R.id.tv_type);
            taskTypeView = itemView.findViewById(R.id.tv_type_detail);
            scoreView = itemView.findViewById(R.id.tv_checkstandard);
        }
    }
}
