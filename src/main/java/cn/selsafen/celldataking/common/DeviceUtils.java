/*
 * Reads device facts as strings: the Wi-Fi MAC through the WifiManager of the shared application,
 * and the model name and OS release from Build.
 */
package cn.selsafen.celldataking.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

public final class DeviceUtils {

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress() {
        // Uses the context from Utils.getApp, so it must run after BaseApp.onCreate has set the
        // instance.
        WifiManager wifi = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null && info.getMacAddress() != null) {
                return info.getMacAddress();
            }
        }
        // Reached when the manager or the connection info is missing or reports no MAC, so this
        // method never returns null.
        return "02:00:00:00:00:00";
    }

    public static String getModel() {
        String model = Build.MODEL;
        // Trims the model and then removes every run of whitespace, so "A B 1" becomes "AB1". A
        // null MODEL gives an empty string.
        return model == null ? "" : model.trim().replaceAll("\\s*", "");
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
