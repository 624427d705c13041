/*
 * Helpers for choosing between WPS and the system chooser: a caller checks isWpsInstalled and
 * canOpenWithWps, then builds the matching intent. Both intents refer to the file through the
 * app's FileProvider and grant read access. The file must therefore lie under a path that provider
 * shares, or getUriForFile throws IllegalArgumentException.
 */
package tw.pelrolio.android.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.taltarix.android.base.activity.BaseActivity;

import org.xutils.x;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Opens files: with WPS Office when it is installed and reads the file's kind, else with whatever
 * app the system offers for the file's type.
 */
public final class FileOpenUtils {
    private static final String WPS_PACKAGE = "cn.wps.moffice_eng";
    private static final List<String> WPS_TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "pdf", "txt", "wps", "et", "dps");

    private FileOpenUtils() {
    }

    public static boolean isWpsInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(WPS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean canOpenWithWps(File file) {
        // Matches on the lower-cased extension, so "Report.PDF" counts. A name with no dot gives
        // "" and is refused.
        return WPS_TYPES.contains(extension(file));
    }

    /** Opens the file in WPS read-only; WPS saves copies to savePath and returns to the app's package. */
    public static Intent getWpsIntent(PackageManager packageManager, String packageName, String savePath, File file) {
        // When WPS exposes no launch intent, falls back to a bare ACTION_VIEW aimed at its
        // package. Either way, the action and data are set afterwards.
        Intent intent = packageManager.getLaunchIntentForPackage(WPS_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW).setPackage(WPS_PACKAGE);
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri(file));
        // NEW_TASK lets this intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OpenMode", "ReadOnly");
        intent.putExtra("ThirdPackage", packageName);
        intent.putExtra("SavePath", savePath);
        return intent;
    }

    public static Intent getOpenFileIntent(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, "选择打开方式");
    }

    private static Uri uri(File file) {
        return FileProvider.getUriForFile(x.app(), BaseActivity.getFileProviderName(x.app()), file);
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot: "a.tar.GZ" gives "gz", and a name ending in a dot
        // gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
