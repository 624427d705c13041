package tw.pelrolio.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Text and list checks shared by the screens.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    /** Keeps the digits, the minus sign and the decimal point of a number written with a unit. */
    public static String cleanNumber(String text) {
        return text == null ? "" : text.replaceAll("[^0-9.\\-]", "");
    }

    /** An amount with two decimals. */
    public static String formatAmount(double amount) {
        return new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The phone numbers in a text separated by commas, semicolons, slashes or spaces. */
    public static List<String> splitPhones(String phones) {
        List<String> list = new ArrayList<>();
        if (phones != null) {
            for (String phone : phones.split("[,，;；/\\s]+")) {
                if (!phone.isEmpty()) {
                    list.add(phone);
                }
            }
        }
        return list;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
