/*
 * Reads phone identifiers and this app's version code from system services of the shared
 * application. Each getter turns a null result or a refused permission into an empty string, or
 * into -1 for the version.
 */
package cn.selsafen.celldataking.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The device id, or "" when the system does not give it (no permission or no telephony).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        try {
            String id = getTelephonyManager().getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            String imei = getTelephonyManager().getImei();
            // A null IMEI falls back to getDeviceId, which itself returns "" rather than null, so
            // a value returned here is never null.
            return imei == null ? getDeviceId() : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getOpenudid() {
        // Reads ANDROID_ID from secure settings, which needs no runtime permission and no
        // telephony service.
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static long getVersionCode() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns -1 when the package manager cannot find this app's own package.
            return -1;
        }
    }
}
