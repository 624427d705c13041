/*
 * Reads and replaces the locally stored line-room inspection and rectification rows, along with
 * the reference lists of rooms, units, genres, objects and causes, through the shared
 * DatabaseManager. Each save method deletes the whole table of its type before saving the new
 * list, so saving replaces the table rather than merging into it. The upload lists select the rows
 * whose TaskRegisterState column is true.
 */
package tw.pelrolio.android.entity.bean.LineRoomInspection.model;

import android.content.Context;

import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonGenreBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonObjectBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonRoomBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.CommonUnitBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.common.LineRoomCause;

/**
 * Downloaded line-room inspections (查验计划) and rectifications (查验整改), kept in the local database.
 */
public class LineRoomInspectionModel {
    /**
     * The model keeps no state of its own, so every instance reads and writes the same
     * DatabaseManager singleton.
     */
    private final DatabaseManager db = DatabaseManager.getInstance();

    /**
     * The context is not used and nothing is kept.
     */
    public LineRoomInspectionModel(Context context) {
    }

    public List<LineRoomInspectionBean> getLineRoomInspectionList() {
        // Passes no column and no value, unlike the upload queries below that filter on
        // TaskRegisterState.
        return db.findAll(LineRoomInspectionBean.class, null, null);
    }

    public List<LineRoomRectificationBean> getLineRoomRectificationList() {
        return db.findAll(LineRoomRectificationBean.class, null, null);
    }

    /** The inspections with a result awaiting upload. */
    public List<LineRoomInspectionBean> upLoadInspectionList() {
        // Only rows whose TaskRegisterState column is true come back, and the rectification query
        // below uses the same column.
        return db.findAll(LineRoomInspectionBean.class, "TaskRegisterState", true);
    }

    /** The rectifications with a result awaiting upload. */
    public List<LineRoomRectificationBean> upLoadLineRoomRectificationList() {
        return db.findAll(LineRoomRectificationBean.class, "TaskRegisterState", true);
    }

    public void deleteAll() {
        // Clears only the two task tables; the reference tables of rooms, units, genres, objects
        // and causes are left as they are.
        db.deleteAll(LineRoomInspectionBean.class, LineRoomRectificationBean.class);
    }

    /** Keeps the downloaded list in place of the former one; so do the other saves. */
    public void saveLineRoomInspectionList(List<LineRoomInspectionBean> list) {
        // The delete comes first because saving alone would keep old rows whose ids are missing
        // from the new list; saving an empty list therefore leaves the table empty.
        db.deleteAll(LineRoomInspectionBean.class);
        db.saveAll(list);
    }

    public void saveLineRoomRectificationList(List<LineRoomRectificationBean> list) {
        db.deleteAll(LineRoomRectificationBean.class);
        db.saveAll(list);
    }

    public void saveCommonRoomList(List<CommonRoomBean> list) {
        db.deleteAll(CommonRoomBean.class);
        db.saveAll(list);
    }

    public void saveCommonUnitList(List<CommonUnitBean> list) {
        db.deleteAll(CommonUnitBean.class);
        db.saveAll(list);
    }

    public void saveCommonGenreList(List<CommonGenreBean> list) {
        db.deleteAll(CommonGenreBean.class);
        db.saveAll(list);
    }

    public void saveCommonObjectList(List<CommonObjectBean> list) {
        db.deleteAll(CommonObjectBean.class);
        db.saveAll(list);
    }

    public void saveLineRoomCauseList(List<LineRoomCause> list) {
        db.deleteAll(LineRoomCause.class);
        db.saveAll(list);
    }
}
