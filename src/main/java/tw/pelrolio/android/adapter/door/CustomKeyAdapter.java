/*
 * Shows a filterable, name-sorted list of door keys (ZdylOpenDoorKeyBean), one tappable lock name
 * per row. setItems takes the full list and sorts it by lock name into allItems. applyFilter then
 * builds items from allItems by substring match on the current filter. allItems holds the full set
 * and items the visible subset. The filter string is kept, so a later setItems applies it again.
 * Tapping a name passes its key to the optional listener.
 */
package tw.pelrolio.android.adapter.door;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.R;
import tw.pelrolio.android.bean.BlueToothOpenDoor.ZdylOpenDoorKeyBean;
import tw.pelrolio.android.databinding.ItemBlueToothOpenDoorBinding;
import tw.pelrolio.android.utils.StringUtils;

public class CustomKeyAdapter extends RecyclerView.Adapter {

    private Context context;
    private CustomKeyClickListener listener;
    /**
     * Rows on screen. Null until setItems runs, then a new list holding the filtered subset of
     * allItems.
     */
    private List<ZdylOpenDoorKeyBean> items;
    /**
     * The full list as given to setItems, sorted in place. Only applyFilter reads it.
     */
    private List<ZdylOpenDoorKeyBean> allItems;
    /**
     * The last filter applied. It is null until applyFilter first runs and is then never null.
     */
    private String filter;

    public interface CustomKeyClickListener {
        /**
         * 条目点击触发事件
         */
        void onItemClick(@Nullable ZdylOpenDoorKeyBean key);
    }

    /**
     * 构造方法
     *
     * @param context  上下文
     * @param callback 回调事件（若为null，点击条目无响应）
     */
    public CustomKeyAdapter(@NonNull Context context, @Nullable CustomKeyClickListener callback) {
        this.context = context;
        this.listener = callback;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_blue_tooth_open_door, parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        final ZdylOpenDoorKeyBean key = items.get(position);
        ItemBlueToothOpenDoorBinding binding = (ItemBlueToothOpenDoorBinding) holder.getBinding();
        if (key != null) {
            binding.tvName.setText(key.getLockName());
            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(key);
                }
            });
        }
        // Runs any pending binding expressions of the row now instead of at the next frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // items is null until setItems runs, so it is checked through StringUtils.isEmpty before
        // size is called.
        return StringUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * 更新数据项
     *
     * @param items 完整数据项
     */
    public void setItems(@Nullable List<ZdylOpenDoorKeyBean> items) {
        this.items = items == null ? new ArrayList<>() : items;
        // sortByName sorts in place and returns the same list, so allItems is the caller's list,
        // now reordered.
        this.allItems = sortByName(this.items);
        // Reapplies the stored filter to the new data. On the first call filter is null and
        // becomes "", which every name contains, so all keys with a non-null lock name are shown.
        this.applyFilter(filter);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    private List<ZdylOpenDoorKeyBean> sortByName(List<ZdylOpenDoorKeyBean> items) {
        Collections.sort(items, new Comparator<ZdylOpenDoorKeyBean>() {
            @Override
            public int compare(ZdylOpenDoorKeyBean o1, ZdylOpenDoorKeyBean o2) {
                // Plain String.compareTo, so the order is case-sensitive by character code, not
                // locale-aware. Null keys and lock names sort first.
                String name1 = o1 == null ? null : o1.getLockName();
                String name2 = o2 == null ? null : o2.getLockName();
                if (name1 == null || name2 == null) {
                    // With name1 null and name2 "A" this returns -1. The reverse returns 1, and
                    // two nulls tie at 0.
                    return name1 == null ? (name2 == null ? 0 : -1) : 1;
                }
                return name1.compareTo(name2);
            }
        });
        return items;
    }

    /**
     * 设置过滤器
     *
     * @param filter 过滤字符串（为null时等同于空串）
     */
    public void applyFilter(String filter) {
        this.filter = filter;
        if (this.filter == null) this.filter = "";
        // Before the first setItems there is nothing to filter, so the value is only stored, and
        // that later call uses it.
        if (this.allItems != null) {
            List<ZdylOpenDoorKeyBean> filtered = new ArrayList<>();
            for (ZdylOpenDoorKeyBean key : this.allItems) {
                // Case-sensitive substring match. With filter "B", the names "Gate A" and "Gate B"
                // leave just "Gate B". Null keys and null names never pass.
                if (key != null && key.getLockName() != null && key.getLockName().contains(this.filter)) {
                    filtered.add(key);
                }
            }
            // allItems is already sorted, so the filtered keys keep the same relative order after
            // this sort.
            this.items = sortByName(filtered);
            notifyDataSetChanged();
        }
    }
}
