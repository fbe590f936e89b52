package com.telladex.cultureapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VserionNameUtil {

    /**
     * The app's versionCode from its package info, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
