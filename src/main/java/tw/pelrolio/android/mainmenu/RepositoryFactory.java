/*
 * Provides a single EquipmentModel backed by DatabaseManager. Maintenance and patrol tasks live in
 * their own tables, while the equipment and check lines of all tasks share two tables. Saving
 * therefore stamps each equipment with its task id and each line with its task and equipment ids,
 * and later reads filter and regroup by those ids. A task's TaskRegisterState is derived from its
 * equipment: saveResult recomputes it, and the unuploaded queries return the tasks where it is
 * true.
 */
package tw.pelrolio.android.mainmenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.equipment.EquipmentBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentLineBean;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.model.EquipmentModel;
import tw.pelrolio.android.utils.StringUtils;

/**
 * Gives the one EquipmentModel, kept in the local database: the tasks of both kinds in their own
 * tables, the equipment and lines of all tasks in two shared ones.
 */
public final class RepositoryFactory {
    /**
     * Created once at class load and shared by every caller of getInstance; its only state is the
     * database handle.
     */
    private static final EquipmentModel INSTANCE = new EquipmentModel() {
        private final DatabaseManager db = DatabaseManager.getInstance();

        @Override
        public List<EquipmentMaintenance> getUnuploadedMaintenances() {
            return db.findAll(EquipmentMaintenance.class, "TaskRegisterState", true);
        }

        @Override
        public List<EquipmentPatrol> getUnuploadedPatrols() {
            return db.findAll(EquipmentPatrol.class, "TaskRegisterState", true);
        }

        @Override
        public long getMaintenanceCount() {
            return db.count(EquipmentMaintenance.class);
        }

        @Override
        public long getPatrolCount() {
            return db.count(EquipmentPatrol.class);
        }

        @Override
        public void clearEquipmentTasks() {
            // Clears all four tables in one call, so no equipment or line rows are left behind
            // once the tasks go.
            db.deleteAll(EquipmentMaintenance.class, EquipmentPatrol.class, EquipmentBean.class, EquipmentLineBean.class);
        }

        @Override
        public void saveEquipmentPatrolList(List<EquipmentPatrol> list) {
            saveTasks(list);
        }

        @Override
        public void saveEquipmentMaintenanceList(List<EquipmentMaintenance> list) {
            saveTasks(list);
        }

        // Both lists can be passed here only because EquipmentPatrol extends EquipmentMaintenance.
        // Rows are added without deleting earlier ones, so replacing a download needs
        // clearEquipmentTasks first. A null task list, equipment list or line list is skipped at
        // its own level.
        private void saveTasks(List<? extends EquipmentMaintenance> tasks) {
            if (tasks == null) {
                return;
            }
            for (EquipmentMaintenance task : tasks) {
                db.saveAll(Collections.singletonList(task));
                if (task.getEquipments() == null) {
                    continue;
                }
                for (EquipmentBean equipment : task.getEquipments()) {
                    equipment.setTaskId(task.getTaskId());
                    db.saveAll(Collections.singletonList(equipment));
                    if (equipment.getEquipmentLines() == null) {
                        continue;
                    }
                    for (EquipmentLineBean line : equipment.getEquipmentLines()) {
                        // Lines keep both ids because the line table is shared by every task;
                        // getLines and saveLineValue match on them.
                        line.setTaskId(task.getTaskId());
                        line.setEquiId(equipment.getEquiId());
                    }
                    db.saveAll(equipment.getEquipmentLines());
                }
            }
        }

        @Override
        public List<EquipmentPatrol> getEquipmentPatrolList() {
            return db.findAll(EquipmentPatrol.class, null, null);
        }

        @Override
        public List<EquipmentMaintenance> getEquipmentMaintenanceList() {
            return db.findAll(EquipmentMaintenance.class, null, null);
        }

        @Override
        public EquipmentMaintenance getMaintenance(String taskId) {
            // Maintenance rows win: the patrol table is searched only when no maintenance has the
            // id, and the first match is returned.
            List<EquipmentMaintenance> found = db.findAll(EquipmentMaintenance.class, "TaskId", taskId);
            if (found.isEmpty()) {
                found.addAll(db.findAll(EquipmentPatrol.class, "TaskId", taskId));
            }
            return found.isEmpty() ? null : found.get(0);
        }

        @Override
        public List<String> saveScan(String spaceId) {
            List<EquipmentMaintenance> tasks = new ArrayList<>(db.findAll(EquipmentMaintenance.class, "SpaceId", spaceId));
            tasks.addAll(db.findAll(EquipmentPatrol.class, "SpaceId", spaceId));
            List<String> ids = new ArrayList<>();
            // Every task of either kind in the scanned room is marked, so one scan can mark
            // several tasks; a room with no tasks gives an empty id list.
            for (EquipmentMaintenance task : tasks) {
                task.setScan(true);
                ids.add(task.getTaskId());
            }
            db.saveAll(tasks);
            return ids;
        }

        @Override
        public List<EquipmentBean> getLines(String taskId) {
            List<EquipmentBean> equipments = db.findAll(EquipmentBean.class, "TaskId", taskId);
            List<EquipmentLineBean> lines = db.findAll(EquipmentLineBean.class, "TaskId", taskId);
            // Regroups the task's lines under their equipment by equiId, scanning all lines for
            // each equipment; a line whose equiId matches no equipment is left out of the result.
            for (EquipmentBean equipment : equipments) {
                List<EquipmentLineBean> own = new ArrayList<>();
                for (EquipmentLineBean line : lines) {
                    if (equipment.getEquiId().equals(line.getEquiId())) {
                        own.add(line);
                    }
                }
                equipment.setEquipmentLines(own);
            }
            return equipments;
        }

        @Override
        public boolean hasRecord(String taskId, Class<?> cls) {
            EquipmentMaintenance task = getMaintenance(taskId);
            // Because isInstance is used and patrol derives from maintenance, a patrol task passes
            // a check against EquipmentMaintenance; a missing task gives false.
            return task != null && cls.isInstance(task) && task.isTaskRegisterState();
        }

        @Override
        public boolean saveResult(String taskId, String equiId, String note, String pollingResult, String remark) {
            EquipmentBean equipment = equipment(taskId, equiId);
            EquipmentMaintenance task = getMaintenance(taskId);
            if (equipment == null || task == null) {
                return false;
            }
            equipment.setPollingNote(note);
            equipment.setPollingResult(pollingResult);
            equipment.setRemark(remark);
            db.saveAll(Collections.singletonList(equipment));
            boolean done = true;
            // Re-reads every equipment of the task after the save and ANDs whether each has a
            // result. With three equipment and only two results the task stays unrecorded, and the
            // third result flips it to recorded. The state is written back either way, so it can
            // also return to false.
            for (EquipmentBean other : db.findAll(EquipmentBean.class, "TaskId", taskId)) {
                done &= !StringUtils.isEmpty(other.getPollingResult());
            }
            task.setTaskRegisterState(done);
            db.saveAll(Collections.singletonList(task));
            return true;
        }

        @Override
        public void saveFiles(String taskId, String equiId, String files) {
            EquipmentBean equipment = equipment(taskId, equiId);
            if (equipment != null) {
                equipment.setFiles(files);
                db.saveAll(Collections.singletonList(equipment));
            }
        }

        @Override
        public void saveLineValue(String taskId, String equiId, String taskLineId, String value) {
            // The lookup is by line id alone, and each hit is also checked against task and
            // equipment, because one shared table holds the lines of all tasks.
            for (EquipmentLineBean line : db.findAll(EquipmentLineBean.class, "TaskLineId", taskLineId)) {
                if (taskId.equals(line.getTaskId()) && equiId.equals(line.getEquiId())) {
                    line.setValue(value);
                    db.saveAll(Collections.singletonList(line));
                }
            }
        }

        @Override
        public void saveNote(String taskId, String equiId, String note) {
            EquipmentBean equipment = equipment(taskId, equiId);
            if (equipment != null) {
                equipment.setPollingNote(note);
                db.saveAll(Collections.singletonList(equipment));
            }
        }

        // Returns the first equipment of the task with this id, or null. The setters above skip
        // their save on null, and saveResult reports it as false.
        private EquipmentBean equipment(String taskId, String equiId) {
            for (EquipmentBean equipment : db.findAll(EquipmentBean.class, "TaskId", taskId)) {
                if (equiId.equals(equipment.getEquiId())) {
                    return equipment;
                }
            }
            return null;
        }
    };

    private RepositoryFactory() {
    }

    public static EquipmentModel getInstance() {
        return INSTANCE;
    }
}
