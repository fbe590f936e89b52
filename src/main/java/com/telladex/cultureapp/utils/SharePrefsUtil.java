/*
 * Wraps one SharedPreferences file behind a static instance that init() must create first, because
 * getInstance() returns null until then. Reads fall back to "" or false. Writes go through
 * apply(). The login helpers write and remove a fixed set of keys, which HttpUitls.isExpire clears
 * when the token has expired.
 */
package com.telladex.cultureapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telladex.cultureapp.entity.LoginUserBean;

/**
 * The app's one preferences file, opened by init() from the Application.
 */
public class SharePrefsUtil {
    private static SharePrefsUtil instance;
    private final SharedPreferences prefs;

    private SharePrefsUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context, String fileName, int mode) {
        // Calling init again replaces the instance; code still holding the old one keeps using the
        // earlier file.
        instance = new SharePrefsUtil(context.getSharedPreferences(fileName, mode));
    }

    public static SharePrefsUtil getInstance() {
        return instance;
    }

    /**
     * A missing key reads as "".
     */
    public String getString(String key) {
        // A key stored with a different type makes SharedPreferences throw ClassCastException
        // rather than return the default.
        return prefs.getString(key, "");
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the signed-in user under the keys the screens read.
     */
    public void savedUserInfo(LoginUserBean.DataBean user) {
        // All six values go through one editor and land together; a null field passed to putString
        // acts as removing that key.
        prefs.edit()
                .putString("token", user.token)
                .putString("user_name", user.username)
                .putString("head_image", user.headerImage)
                .putString("user_phone", user.phone)
                .putString("user_real_name", user.realname)
                .putBoolean("is_login", true)
                .apply();
    }

    public void delectedUserInfo() {
        // Also removes "isadmin", which savedUserInfo never writes; every other key in the file is
        // left in place.
        prefs.edit()
                .remove("token")
                .remove("user_name")
                .remove("head_image")
                .remove("user_phone")
                .remove("user_real_name")
                .remove("is_login")
                .remove("isadmin")
                .apply();
    }
}
