package com.taltarix.android.base.dialog;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage. Each getter makes its folder when missing and returns its
 * path with a trailing separator. The camera writes image.jpg into the image folder, and readers
 * of a capture find it in the same folder under getCameraDir.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getResourcePath() {
        return dir("pelrolio");
    }

    public static String getImageDir() {
        return dir("pelrolio/image");
    }

    public static String getCameraDir() {
        return getImageDir();
    }

    public static String getPhotoDir() {
        return dir("pelrolio/photo");
    }

    public static String getFilePath() {
        return dir("pelrolio/file");
    }

    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
