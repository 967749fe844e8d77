/*
 * Reads screen size, density and orientation from the application's resources obtained through
 * Utils.getApp(), so no Activity is needed but Utils.getApp() must already return the application.
 */
package cn.selsafen.celldataking.utils;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import cn.selsafen.celldataking.common.Utils;

public class ScreenUtils {

    private static DisplayMetrics getMetrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    /**
     * Width in the current orientation; it swaps with the height when the screen rotates.
     */
    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public static boolean isPortrait() {
        return Utils.getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getScreenDensityDpi() {
        return getMetrics().densityDpi;
    }
}
