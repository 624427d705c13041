package tw.pelrolio.android.entity.bean.LineRoomInspection.model;

import android.content.Context;

import java.util.List;

import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.entity.bean.LineRoomInspection.LineRoomInspectionBean;
import tw.pelrolio.android.entity.bean.LineRoomInspection.Rectification.LineRoomRectificationBean;

/**
 * Downloaded line-room inspections (查验计划) and rectifications (查验整改), kept in the local database.
 */
public class LineRoomInspectionModel {
    private final DatabaseManager db = DatabaseManager.getInstance();

    public LineRoomInspectionModel(Context context) {
    }

    public List<LineRoomInspectionBean> getLineRoomInspectionList() {
        return db.findAll(LineRoomInspectionBean.class, null, null);
    }

    public List<LineRoomRectificationBean> getLineRoomRectificationList() {
        return db.findAll(LineRoomRectificationBean.class, null, null);
    }

    /** The inspections with a result awaiting upload. */
    public List<LineRoomInspectionBean> upLoadInspectionList() {
        return db.findAll(LineRoomInspectionBean.class, "TaskRegisterState", true);
    }

    /** The rectifications with a result awaiting upload. */
    public List<LineRoomRectificationBean> upLoadLineRoomRectificationList() {
        return db.findAll(LineRoomRectificationBean.class, "TaskRegisterState", true);
    }

    public void deleteAll() {
        db.deleteAll(LineRoomInspectionBean.class, LineRoomRectificationBean.class);
    }
}
