/*
 * On every broadcast it receives, it reads a connectivity status string from NetworkUtils, logs
 * the mobile or wifi case, and posts that status on the default EventBus for subscribers.
 */
package cn.selsafen.celldataking.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.common.NetworkUtils;
import cn.selsafen.celldataking.entity.ConnectStatusEnent;

import org.greenrobot.eventbus.EventBus;

/**
 * Detecting whether the network is connected or not
 */

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Holds the context of the most recent broadcast, overwritten on each onReceive.
     */
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;
        String status = NetworkUtils.getConnectivityStatusString(context);

        // Calling equals on status requires getConnectivityStatusString to return non-null. Any
        // other value skips logging but is still posted below.
        if (status.equals("MOBILE")) {
            LogManager.d("Network status mobile");
        } else if (status.equals("WIFI")) {
            LogManager.d("Network status wifi");
        }
        EventBus.getDefault().post(new ConnectStatusEnent(status));
    }

}
