/*
 * Shows equipment tasks as rows of name, machine room, start time and a state label, and reports a
 * tap to the listener with the task bean. setTasks replaces the list whole and redraws every row.
 */
package tw.pelrolio.android.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.pelrolio.android.R;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.utils.StringUtils;

/**
 * The equipment tasks of the task list: name, machine room, time and state; a tap opens the task.
 */
public class EquipmentTaskAdapter extends RecyclerView.Adapter<EquipmentTaskAdapter.TaskViewHolder> {
    private final Context context;
    private final OnTaskClickListener listener;
    private List<EquipmentMaintenance> tasks = new ArrayList<>();

    public EquipmentTaskAdapter(Context context, OnTaskClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setTasks(List<EquipmentMaintenance> tasks) {
        // A null list becomes an empty one; otherwise the caller's list is kept, not copied.
        this.tasks = tasks == null ? new ArrayList<EquipmentMaintenance>() : tasks;
        notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipment_task, parent, false));
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        final EquipmentMaintenance task = tasks.get(position);
        // An empty or missing field shows a placeholder text instead of a blank, here and in the
        // two lines below.
        holder.nameView.setText(StringUtils.isEmpty(task.getTaskName()) ? "无" : task.getTaskName());
        holder.spaceView.setText("机房：" + (StringUtils.isEmpty(task.getSpaceName()) ? "无" : task.getSpaceName()));
        holder.timeView.setText("时间：" + (StringUtils.isEmpty(task.getBeginTime()) ? "无" : task.getBeginTime()));
        // A registered task shows as finished whatever its scan flag. Only an unregistered task
        // shows as scanned or not scanned; for example, registered false and scan true gives the
        // scanned label.
        holder.stateView.setText(task.isTaskRegisterState() ? "已完成" : task.isScan() ? "已扫码" : "未扫码");
        // Set on each bind so a recycled row reports the task it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTaskClick(task);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Finds the four text views once per inflated row.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView, spaceView, timeView, stateView;

        TaskViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_task_name);
            spaceView = itemView.findViewById(R.id.tv_space);
            timeView = itemView.findViewById(R.id.tv_time);
            stateView = itemView.findViewById(R.id.tv_state);
        }
    }

    public interface OnTaskClickListener {
        void onTaskClick(EquipmentMaintenance task);
    }
}
