/*
 * Holds the viewer's settings in package-private fields that ImagePagerActivity reads directly.
 * The nested Builder fills a single instance, and build() returns that same instance. Being
 * Serializable lets it travel as an intent extra. listData is typed as ArrayList, which is itself
 * Serializable.
 */
package tw.pelrolio.android.view.PictureViewer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the picture viewer shows: the pictures, the first one shown, whether "n/N" shows, the
 * picture shown while one loads, and where a saved picture goes.
 */
public class PictureConfig implements Serializable {
    /**
     * Picture addresses given to the image loader, one per page.
     */
    ArrayList<String> listData = new ArrayList<>();
    /**
     * Zero-based index of the first page shown.
     */
    int position;
    String downloadPath;
    boolean isShowNumber;
    boolean needDownload;
    /**
     * Drawable resource ID shown while loading and on failure; 0 when not set.
     */
    int placeHolder;

    public static class Builder {
        /**
         * build() hands out this one object, so setter calls made after build() still change it.
         */
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> listData) {
            config.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            config.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
