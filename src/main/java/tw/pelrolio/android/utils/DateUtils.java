package tw.pelrolio.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates and times as text in the given patterns.
 */
public final class DateUtils {
    private static final Random RANDOM = new Random();

    private DateUtils() {
    }

    /** The time now in the pattern, e.g. "yyyyMMddHHmmss". */
    public static String getCurrentDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** The date written in one pattern rewritten in another; a date not in the first is returned as it is. */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** The time in milliseconds written in the pattern. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The date read with the pattern, in milliseconds; 0 when it does not fit the pattern. */
    public static long parseMillis(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Calendar days from one date to another, each starting "yyyy-MM-dd" (a time after it is
     * ignored); IllegalArgumentException if one does not.
     */
    public static long daysBetween(String from, String to) {
        return TimeUnit.MILLISECONDS.toDays(utcDay(to) - utcDay(from));
    }

    private static long utcDay(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
    }

    /** n random digits, e.g. "04917" for 5. */
    public static String getRandom(int n) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < n; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }
}
