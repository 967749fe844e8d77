/*
 * Publishes the Application as a static singleton and sets up the download, feedback and logging
 * libraries once per process. Lifecycle callbacks registered in onCreate keep a count of
 * activities that are started but not yet stopped, beside two flags that other code sets and
 * reads.
 */
package cn.selsafen.celldataking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: sets up the download and log libraries and counts the activities that are
 * started, which FlowSendService reads to tell foreground traffic from background traffic.
 */
public class BaseApp extends Application {
    private static BaseApp instance;
    /**
     * Goes up on each onActivityStarted and down on each onActivityStopped, so zero means no
     * activity is visible. Moving from one activity to another briefly reads 2 and then 1, because
     * the new activity starts before the old one stops.
     */
    private int mActivityCount = 0;
    private boolean canUpdate = true;
    /**
     * Starts false and changes only through setWifiConnect; nothing in this class checks the
     * network itself.
     */
    private boolean wifiConnect = false;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup below, so any code reached from those calls that goes
        // through Utils.getApp gets a non-null app.
        instance = this;
        FileDownloader.setup(this);
        FeedbackAPI.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // Registered before any activity exists, so every stop has a matching start and the count
        // does not drop below zero.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public int getmActivityCount() {
        return mActivityCount;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public boolean isWifiConnect() {
        return wifiConnect;
    }

    public void setWifiConnect(boolean wifiConnect) {
        this.wifiConnect = wifiConnect;
    }
}
