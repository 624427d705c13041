package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Table;

/**
 * A downloaded equipment patrol task (设备巡检), kept in the local database in its own table. It has
 * the fields of a maintenance task, so the task screens and the equipment check treat both kinds
 * alike. TaskRegisterState: a result is recorded here and awaits upload.
 */
@Table(name = "EquipmentPatrol")
public class EquipmentPatrol extends EquipmentMaintenance {
}
