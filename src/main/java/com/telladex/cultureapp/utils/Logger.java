/*
 * A thin wrapper over android.util.Log that uses the tag "cultureapp" unless the caller passes
 * one.
 */
package com.telladex.cultureapp.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "cultureapp";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf logs a null message as the text "null" instead of passing null on to Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
