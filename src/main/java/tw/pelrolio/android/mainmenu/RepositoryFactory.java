package tw.pelrolio.android.mainmenu;

import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.equipment.EquipmentMaintenance;
import tw.pelrolio.android.entity.bean.equipment.EquipmentPatrol;
import tw.pelrolio.android.model.EquipmentModel;

/**
 * Gives the one EquipmentModel, kept in the local database.
 */
public final class RepositoryFactory {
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
            db.deleteAll(EquipmentMaintenance.class, EquipmentPatrol.class);
        }

        @Override
        public void saveEquipmentPatrolList(List<EquipmentPatrol> list) {
            db.deleteAll(EquipmentPatrol.class);
            db.saveAll(list);
        }

        @Override
        public void saveEquipmentMaintenanceList(List<EquipmentMaintenance> list) {
            db.deleteAll(EquipmentMaintenance.class);
            db.saveAll(list);
        }
    };

    private RepositoryFactory() {
    }

    public static EquipmentModel getInstance() {
        return INSTANCE;
    }
}
