/*
 * Shows one list row per arrears customer from ArrearsSearchFruitBean.Details: the customer name,
 * the room signs, and several counts and amounts with unit suffixes. The host supplies data
 * through setItems, which replaces the list, or addItems, which appends to it. Both redraw the
 * whole list. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand off to
 * createHolder and bindHolder, and all of them share the items list. Tapping a row sends its
 * Details and a comma-joined string of its room IDs to the listener given at construction.
 */
package tw.pelrolio.android.adapter.arrears;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.adapter.Base.BaseViewHolder;
import tw.pelrolio.android.bean.ArrearsSearch.ArrearsSearchFruitBean;
import tw.pelrolio.android.databinding.ItemArrearsSearchFruitBinding;
import tw.pelrolio.android.utils.StringUtils;

public class ArrearsDetailAdapter extends RecyclerView.Adapter {

    /*Fields*/
    private LayoutInflater inflater;
    /**
     * Starts as an empty list. After setItems it is the caller's own list object, so a later
     * addItems appends into that same list.
     */
    private List<ArrearsSearchFruitBean.Details> items;
    private ArrearsDetailClickListener listener;

    /**
     * 条目点击回调（客户详情，房间ID串）
     */
    public interface ArrearsDetailClickListener {
        void onClick(ArrearsSearchFruitBean.Details details, String roomIds);
    }


    /*Constructor*/
    public ArrearsDetailAdapter(Context context, ArrearsDetailClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * 刷新数据（清除，重新加入）
     */
    public void setItems(List<ArrearsSearchFruitBean.Details> targetItems) {
        // Input that StringUtils.isEmpty rejects becomes a new empty ArrayList, so the row count
        // drops to zero and addItems still has a list to append to.
        this.items = StringUtils.isEmpty(targetItems) ? new ArrayList<>() : targetItems;
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     */
    public void addItems(List<ArrearsSearchFruitBean.Details> targetItems) {
        targetItems = StringUtils.isEmpty(targetItems) ? new ArrayList<>() : targetItems;
        // Appends after the rows already present, so existing positions keep their data. The whole
        // list is still redrawn, not just the new range.
        items.addAll(targetItems);
        notifyDataSetChanged();
    }

    /*RecyclerView Callbacks*/

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView only binds holders this adapter created in createHolder, so the cast to
        // BaseViewHolder holds.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        ItemArrearsSearchFruitBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_arrears_search_fruit, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(binding.getRoot());
        // Keeping the binding on the holder lets bindHolder fetch it back and cast it to
        // ItemArrearsSearchFruitBinding.
        baseViewHolder.setBinding(binding);
        return baseViewHolder;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(@NonNull BaseViewHolder holder, int position) {
        ItemArrearsSearchFruitBinding binding = (ItemArrearsSearchFruitBinding) holder.getBinding();
        /*获取数据*/
        final ArrearsSearchFruitBean.Details details = items.get(position);
        if (details != null) {
            /*绑定数据*/
            binding.tvCustName.setText(details.getCustName());
            List<ArrearsSearchFruitBean.Rooms> rooms = details.getRooms();
            // Each non-null room adds its sign followed by two spaces, so signs A1 and B2 give "A1
            // B2  " with the trailing gap kept. Null rooms are skipped in both strings.
            StringBuilder roomSigns = new StringBuilder();
            String roomIdList = "";
            for (ArrearsSearchFruitBean.Rooms room : rooms) {
                if (room != null) {
                    roomSigns.append(room.getRoomSign()).append("  ");
                    roomIdList += room.getRoomID() + ",";
                }
            }
            /*去除最后一个逗号*/
            if (roomIdList.contains(",")) {
                // Drops the trailing comma. For room IDs 12 and 34, "12,34," becomes "12,34". With
                // no rooms, roomIdList stays empty.
                roomIdList = roomIdList.substring(0, roomIdList.length() - 1);
            }
            // The listener below captures variables, and Java needs them effectively final.
            // roomIdList is reassigned above, so it is copied here.
            final String roomIds = roomIdList;
            binding.tvRooms.setText(roomSigns.toString());
            // Each value is shown with a fixed unit character appended, so a room count of 3
            // displays as "3套".
            binding.tvRoomCount.setText(details.getRoomCount() + "套");
            binding.tvArrearageNum.setText(details.getArrearageNum() + "笔");
            binding.tvDebtsTotalAmount.setText(details.getDebtsTotalAmount() + "元");
            binding.tvMaxFeesAging.setText(details.getMaxFeesAging() + "月");
            binding.tvPrecBalance.setText(details.getPrecBalance() + "元");
            binding.tvIncidentCount.setText(details.getIncidentCount() + "件");
            binding.tvComplainCount.setText(details.getComplainCount() + "件");
            /*点击回调*/
            binding.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(details, roomIds);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
