/*
 * Holds one check line's definition and answer as a row of its own table, keyed by the downloaded
 * TaskLineId. TaskId and EquiId tie the line to an EquipmentBean of the same task, and Sort gives
 * the line's order. The int columns hold the codes named in the class comment; the setters store
 * any value as given, without checking it.
 */
package tw.pelrolio.android.entity.bean.equipment;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One check line (工艺线路) of a task's equipment, kept in the local database. InputType: 1 a
 * choice whose expected answer CheckType names (1 正常, 2 合格, 3 完成, else 是), 2 a number judged by
 * ReferenceValue ("op|limit"), 3 完成/未完成, 4 是/否. InputTypeIsControl 1: a value is required.
 * IsControl 1: an abnormal answer needs a repair remark. Value: the answer.
 */
@Table(name = "EquipmentLineBean")
public class EquipmentLineBean implements Serializable {
    /**
     * The key is not generated (autoGen false), so TaskLineId must be set before saving.
     */
    @Column(name = "TaskLineId", isId = true, autoGen = false)
    private String TaskLineId;
    @Column(name = "TaskId")
    private String TaskId;
    @Column(name = "EquiId")
    private String EquiId;
    /**
     * An int column, so a line whose Sort is never set holds 0.
     */
    @Column(name = "Sort")
    private int Sort;
    @Column(name = "LineName")
    private String LineName;
    @Column(name = "InputType")
    private int InputType;
    @Column(name = "InputTypeIsControl")
    private int InputTypeIsControl;
    @Column(name = "IsControl")
    private int IsControl;
    @Column(name = "CheckType")
    private int CheckType;
    /**
     * Stored as one unparsed string; splitting "op|limit" at the bar gives the operator first and
     * the limit second.
     */
    @Column(name = "ReferenceValue")
    private String ReferenceValue;
    /**
     * Value is a String for every input type, so a type 2 number is kept as text and must be
     * parsed before it is compared with the limit.
     */
    @Column(name = "Value")
    private String Value;

    public String getTaskLineId() {
        return TaskLineId;
    }

    public void setTaskLineId(String taskLineId) {
        TaskLineId = taskLineId;
    }

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getEquiId() {
        return EquiId;
    }

    public void setEquiId(String equiId) {
        EquiId = equiId;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getLineName() {
        return LineName;
    }

    public void setLineName(String lineName) {
        LineName = lineName;
    }

    public int getInputType() {
        return InputType;
    }

    public void setInputType(int inputType) {
        InputType = inputType;
    }

    public int getInputTypeIsControl() {
        return InputTypeIsControl;
    }

    public void setInputTypeIsControl(int inputTypeIsControl) {
        InputTypeIsControl = inputTypeIsControl;
    }

    public int getIsControl() {
        return IsControl;
    }

    public void setIsControl(int isControl) {
        IsControl = isControl;
    }

    public int getCheckType() {
        return CheckType;
    }

    public void setCheckType(int checkType) {
        CheckType = checkType;
    }

    public String getReferenceValue() {
        return ReferenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        ReferenceValue = referenceValue;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
