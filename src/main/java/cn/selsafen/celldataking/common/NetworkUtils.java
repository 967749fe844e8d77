/*
 * Answers connectivity questions from the active network only, through ConnectivityManager. Every
 * public method shares one lookup and treats a missing manager or no active network as
 * disconnected.
 */
package cn.selsafen.celldataking.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * Null when the service is unavailable or no network is active, so each caller checks for null
     * before asking anything else.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // True only for a connected Wi-Fi network; a connected mobile network or any other type
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "WIFI" or "MOBILE" for a connected network of that kind, "NONE" otherwise.
     */
    public static String getConnectivityStatusString(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A connected network of any other type, such as Ethernet, also falls through to NONE.
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "MOBILE";
            }
        }
        return "NONE";
    }
}
