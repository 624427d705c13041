package tw.pelrolio.android.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    /** dp to pixels on this screen, rounded. */
    public static int dipToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
