/*
 * Shows equipment entries in a RecyclerView and reports row taps to a listener; each row shows a
 * name, a result text and a yes/no repair flag. setEquipments replaces the backing list and
 * refreshes every row. When the list has two or more entries, it is first put in ascending order
 * of equipment number using a Chinese-locale Collator. onCreateViewHolder inflates one row layout
 * per holder, and onBindViewHolder fills it from the entry at that position.
 */
package tw.pelrolio.android.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.utils.StringUtils;

/**
 * 巡检 - 设备保养
 */
public class EquipmentAdapter extends RecyclerView.Adapter<EquipmentAdapter.EquipmentViewHolder> {
    private Context context;
    /**
     * Rows are read from this list. It starts empty, and setEquipments replaces it but never sets
     * it to null.
     */
    private List<EquipmentBean> equipments;
    private OnEquipmentClickListener listener;

    public EquipmentAdapter(Context context, OnEquipmentClickListener listener) {
        this.context = context;
        this.equipments = new ArrayList<>();
        this.listener = listener;
    }

    public void setEquipments(List<EquipmentBean> equipments) {
        if (equipments == null) {
            equipments = new ArrayList<>();
        }

        // With two or more entries the adapter keeps a new sorted list, so the caller's list order
        // is left unchanged. With zero or one entry it keeps the caller's list itself.
        this.equipments = equipments.size() >= 2 ? sortByEquipmentNo(equipments) : equipments;

        notifyDataSetChanged();
    }


    @Override
    public EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_equipment_maintenance_equipment, parent, false);
        return new EquipmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EquipmentViewHolder holder, int position) {
        // A null entry is not bound at all.
        final EquipmentBean equipment = equipments.get(position);
        if (equipment != null) {
            // A null or empty name shows "无" instead.
            holder.nameView.setText(StringUtils.isEmpty(equipment.getEquiIdName()) ?
                    "无" : equipment.getEquiIdName());
            holder.resultView.setText(equipment.getPollingResult());
            // Only the exact string "1" shows "是". Any other value, including null, shows "否".
            holder.repairView.setText("1".equals(equipment.getIsMend()) ? "是" : "否");

            // A new listener is set on every bind, replacing the previous one. It captures this
            // row's bean, so a recycled row reports the entry it now shows.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, taps are ignored.
                    if (listener != null) {
                        listener.onEquipmentClick(equipment);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return StringUtils.isEmpty(equipments) ? 0 : equipments.size();
    }

    //ASC,根据设备编码排序
    private List<EquipmentBean> sortByEquipmentNo(List<EquipmentBean> list) {
        List<EquipmentBean> newList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Copying into an array lets Arrays.sort reorder the entries without touching the
            // input list.
            EquipmentBean[] equipmentBeen = new EquipmentBean[list.size()];
            for (int i = 0; i < list.size(); i++) {
                equipmentBeen[i] = list.get(i);
            }

            // Arrays.sort on objects is stable, so entries with equal numbers keep their input
            // order.
            Arrays.sort(equipmentBeen, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareEquipmentNo((EquipmentBean) o1, (EquipmentBean) o2);
                }

                public int compareEquipmentNo(EquipmentBean b1, EquipmentBean b2) {
                    // A missing number sorts as an empty one, ahead of every number.
                    String equipmentNO1 = b1.getEquipmentNO() == null ? "" : b1.getEquipmentNO();
                    String equipmentNO2 = b2.getEquipmentNO() == null ? "" : b2.getEquipmentNO();

                    // A fresh Collator is obtained for each comparison.
                    Collator instance = Collator.getInstance(Locale.CHINA);

                    // Maps the collator's result to -1, 0 or 1. Digits are compared one character
                    // at a time, so "E10" sorts before "E2".
                    return instance.compare(equipmentNO1, equipmentNO2) < 0 ? -1
                            : instance.compare(equipmentNO1,
                            equipmentNO2) > 0 ? 1 : 0;
                }

            });

            Collections.addAll(newList, equipmentBeen);
        }
        return newList;
    }

    /**
     * Looks up the four row views once when the holder is created, so each bind only sets text and
     * listeners.
     */
    public static class EquipmentViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout contentLayout;
        public final TextView nameView, resultView, repairView;

        public EquipmentViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.main_content);
            nameView = itemView.findViewById(R.id.tv_equipment_name);
            resultView = itemView.findViewById(R.id.tv_maintenance_result);
            repairView = itemView.findViewById(R.id.tv_isrepair);
        }
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnEquipmentClickListener {
        void onEquipmentClick(EquipmentBean equipment);
    }
}
