/*
 * Shows a filterable, name-sorted list of doors (YindaOpenDoorBean), one tappable door name per
 * row. setItems sorts the given list by door name into allItems. applyFilter derives the visible
 * items from allItems by substring match on the stored filter, and setItems reapplies that filter
 * whenever the data changes. A tap passes the door to the listener, if one was given.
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
import tw.pelrolio.android.bean.BlueToothOpenDoor.YindaOpenDoorBean;
import tw.pelrolio.android.databinding.ItemBlueToothOpenDoorBinding;
import tw.pelrolio.android.utils.StringUtils;

public class YindaDoorAdapter extends RecyclerView.Adapter {

    private Context context;
    private YindaClickListener listener;
    /**
     * Visible rows. Null until setItems runs, then a new list of the doors in allItems whose name
     * contains the filter.
     */
    private List<YindaOpenDoorBean> items;
    /**
     * Full door list from setItems: the caller's list, sorted in place.
     */
    private List<YindaOpenDoorBean> allItems;
    /**
     * Stored so that setItems can filter fresh data the same way. It becomes "" when null is
     * passed.
     */
    private String filter;

    public interface YindaClickListener {
        void onItemClick(@Nullable YindaOpenDoorBean door);
    }

    public YindaDoorAdapter(@NonNull Context context, @Nullable YindaClickListener callback) {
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
        final YindaOpenDoorBean door = items.get(position);
        ItemBlueToothOpenDoorBinding binding = (ItemBlueToothOpenDoorBinding) holder.getBinding();
        if (door != null) {
            binding.tvName.setText(door.getDoorName());
            binding.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener given at construction, taps do nothing.
                    if (listener != null) listener.onItemClick(door);
                }
            });
        }
        // Flushes pending binding expressions immediately so the row is up to date when it is
        // drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Checked through StringUtils.isEmpty because items stays null until the first setItems.
        return StringUtils.isEmpty(items) ? 0 : items.size();
    }

    public void setItems(@Nullable List<YindaOpenDoorBean> items) {
        this.items = items == null ? new ArrayList<>() : items;
        // Sorting happens in place, so allItems and the caller's list are the same object in the
        // new order.
        this.allItems = sortByName(this.items);
        // On the first call filter is null and applyFilter turns it into "", which every non-null
        // name contains, so every door with a name is listed.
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

    private List<YindaOpenDoorBean> sortByName(List<YindaOpenDoorBean> items) {
        Collections.sort(items, new Comparator<YindaOpenDoorBean>() {
            @Override
            public int compare(YindaOpenDoorBean o1, YindaOpenDoorBean o2) {
                // Ordinal, case-sensitive comparison of door names; null doors and names sort first.
                String name1 = o1 == null ? null : o1.getDoorName();
                String name2 = o2 == null ? null : o2.getDoorName();
                if (name1 == null || name2 == null) {
                    // Door names null and "East" compare as -1, "East" and null as 1, and two
                    // nulls as 0.
                    return name1 == null ? (name2 == null ? 0 : -1) : 1;
                }
                return name1.compareTo(name2);
            }
        });
        return items;
    }

    public void applyFilter(String filter) {
        this.filter = filter;
        if (this.filter == null) this.filter = "";
        // If called before setItems, the filter is only stored and is applied once data arrives.
        if (this.allItems != null) {
            List<YindaOpenDoorBean> filtered = new ArrayList<>();
            for (YindaOpenDoorBean door : this.allItems) {
                // contains is case-sensitive: filter "east" with names "East Gate" and "Back east"
                // keeps only "Back east".
                if (door != null && door.getDoorName() != null && door.getDoorName().contains(this.filter)) {
                    filtered.add(door);
                }
            }
            // Re-sorting a subset of already sorted allItems leaves its order unchanged. items
            // becomes this new list, not allItems.
            this.items = sortByName(filtered);
            notifyDataSetChanged();
        }
    }
}
