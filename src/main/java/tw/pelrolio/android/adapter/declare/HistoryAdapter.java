/*
 * Shows a pass card's in/out records through data-bound rows held in BaseViewHolder. The adapter
 * keeps its own list and copies in the rows it is given: setList replaces them and addList appends
 * them.
 */
package tw.pelrolio.android.adapter.declare;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.bean.Declare.UserHistoryBean;
import tw.pelrolio.android.databinding.ItemUserHistoryBinding;
import tw.pelrolio.android.utils.StringUtils;

/**
 * A pass card's in/out records: time, in or out, who let the holder pass, the purpose and the
 * temperature when one was taken.
 */
public class HistoryAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter. Callers' lists are copied into it, so later changes to those lists do
     * not show.
     */
    private final List<UserHistoryBean> items = new ArrayList<>();

    public HistoryAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /** Replaces the rows. */
    public void setList(List<UserHistoryBean> list) {
        items.clear();
        addList(list);
    }

    /** Adds rows under the shown ones. */
    public void addList(List<UserHistoryBean> list) {
        // A null list adds nothing but still refreshes, so setList(null) empties the view.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUserHistoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_history, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        // Stores the binding so onBindViewHolder can cast it back to ItemUserHistoryBinding.
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ItemUserHistoryBinding binding = (ItemUserHistoryBinding) holder.getBinding();
        UserHistoryBean bean = items.get(position);
        binding.tvReleaseTime.setText(bean.getReleaseTime());
        binding.tvActionName.setText(bean.getActionName());
        // The temperature part is added only when present. With a temperature of 36.5, the line
        // ends with two spaces, the temperature label and the value; with none, it ends after the
        // purpose.
        binding.tvDetail.setText("放行人：" + bean.getReleaseUser() + "  出入目的：" + bean.getPurpose()
                + (StringUtils.isEmpty(bean.getTemperature()) ? "" : "  体温：" + bean.getTemperature()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
