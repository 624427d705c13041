/*
 * Declares what a presenter for the equipment check screen must offer: picture handling (load,
 * take, edit, add, view, delete), per-line results and their validity, overall result and remark,
 * type selection, repair reporting, saving and exit.
 */
package tw.pelrolio.android.ui.Equipment.presenter;

public interface EquipmentCheckPresenter {

    void loadPictures();

    void takePicture(int requestCode);

    void setCheckResult(String taskLineId, boolean isTrue);

    boolean isLineValid(String taskEquId);

    void exit();

    void selectType(int type);

    void editPicture(String path);

    void reportRepair();

    void addPicture(String path);

    void viewPicture(String path);

    boolean isMaintenance();

    void saveResult();

    void deletePicture(String path);

    void setPollingResult(String pollingResult);

    void setRemark(String remark);
}
