/*
 * Gives the helper classes the application through BaseApp's static instance, so it returns null
 * before BaseApp.onCreate runs.
 */
package cn.selsafen.celldataking.common;

import android.app.Application;

import cn.selsafen.celldataking.BaseApp;

public final class Utils {

    public static Application getApp() {
        return BaseApp.getInstance();
    }
}
