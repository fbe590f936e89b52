/*
 * Formats epoch milliseconds with the given SimpleDateFormat pattern, in the device's default
 * locale and time zone.
 */
package com.telladex.cultureapp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    public static String millis2Str(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
