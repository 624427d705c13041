/*
 * Declares what the presenter can ask of the reading input screen. It can set up the title,
 * picture list and buttons, fill the meter's fields, and run the camera, album and editor steps.
 * It can also send the reading, either through publicMeterInsUpdate or through custMeterInsUpdate,
 * which also carries a customer id.
 */
package tw.pelrolio.android.ui.MeterReader.view;

import com.taltarix.android.base.model.UploadItem;

import java.util.List;

/**
 * The reading input screen of a house's or a public meter.
 */
public interface MeterInputView {
    void initActionBar(boolean isArea);

    void initRecycleView();

    void initOnclick();

    void showMsg(String msg);

    void exit();

    void setTvThisEndHint(String text);

    void setTvNameText(String text);

    void setTvStyleText(String text);

    void setTvRatioText(String text);

    void setTvStartCountText(String text);

    void setTvEndCountText(String text);

    void setMeterDataText(String text);

    void setTvLossText(String text);

    /** Uploads the pictures, then hands their server paths (joined by commas) to uploadReading. */
    void getSubmitFile(String[] paths);

    void publicMeterInsUpdate(String meterId, String oldEndDegree, String reading, String newStartDegree,
                              String newEndDegree, String loss, String pictures);

    void custMeterInsUpdate(String meterId, String custId, String oldEndDegree, String reading, String newStartDegree,
                            String newEndDegree, String loss, String pictures);

    /**
     * The request code comes back in onActivityResult, where it tells the camera, album and editor
     * results apart.
     */
    void toCameraView(int requestCode);

    void toSelectView(int requestCode);

    void toPictureEditerView(String path);

    void setFileList(List<UploadItem> list);
}
