/*
 * Reports the default display's width in pixels, read through the given activity's window manager.
 */
package com.telladex.cultureapp.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class AppUtils {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the fresh metrics object in place before widthPixels is read.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
