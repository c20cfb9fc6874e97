package com.android.common_utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats a time in milliseconds since the epoch with a SimpleDateFormat pattern, in the
     * device's time zone. For example long2Str(0, "yyyy-MM-dd") gives "1970-01-01" in UTC.
     */
    public static String long2Str(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
