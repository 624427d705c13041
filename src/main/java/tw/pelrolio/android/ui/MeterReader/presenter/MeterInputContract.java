package tw.pelrolio.android.ui.MeterReader.presenter;

import android.content.Intent;

/**
 * The reading input's presenter: checks a reading, its pictures, and saves it.
 */
public interface MeterInputContract {
    void init(Intent intent);

    void submitReading(String readingValue, String newStartDegree, String newEndDegree, String lossValue);

    void uploadReading(String picturePaths);

    void removePicture(String pic);

    void toCamera(int requestCode);

    void toSelectPicture(int requestCode);

    void openPictureEditor(String url);

    void addPicture(String url);
}
