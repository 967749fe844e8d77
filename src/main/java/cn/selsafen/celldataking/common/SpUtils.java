/*
 * Reads and writes single values in private SharedPreferences files named by the caller, reopening
 * the file through the application instance on every call. Writers use commit, which stores the
 * value synchronously and blocks until the write finishes.
 */
package cn.selsafen.celldataking.common;

import android.content.SharedPreferences;

import cn.selsafen.celldataking.BaseApp;

public class SpUtils {

    private static SharedPreferences getSpInstance(String fileName) {
        // MODE_PRIVATE is a static constant reached through the instance; it keeps the file to
        // this app only.
        return BaseApp.getInstance().getSharedPreferences(fileName, BaseApp.getInstance().MODE_PRIVATE);
    }

    public static void saveSpString(String fileName, String key, String value) {
        SharedPreferences.Editor editor = getSpInstance(fileName).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveSpLong(String fileName, String key, long value) {
        SharedPreferences.Editor editor = getSpInstance(fileName).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static String getSpString(String fileName, String key, String defaultValue) {
        return getSpInstance(fileName).getString(key, defaultValue);
    }

    /**
     * defaultValue must not be null, because it is unboxed when passed to getBoolean.
     */
    public static Boolean getSpBoolean(String fileName, String key, Boolean defaultValue) {
        return getSpInstance(fileName).getBoolean(key, defaultValue);
    }

    public static long getSpLong(String fileName, String key, long defaultValue) {
        return getSpInstance(fileName).getLong(key, defaultValue);
    }

    /**
     * Despite its name, defaultV is the value that gets stored, not a fallback.
     */
    public static void savaSpBoolean(String fileName, String key, boolean defaultV) {
        SharedPreferences.Editor editor = getSpInstance(fileName).edit();
        editor.putBoolean(key, defaultV);
        editor.commit();
    }
}
