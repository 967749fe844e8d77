package cn.selsafen.celldataking.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import cn.selsafen.celldataking.entity.FlowInfo;

/**
 * This app's traffic from the system's per-uid counters.
 */
public class FlowUtil {

    /**
     * Bytes sent and received by the package, with countKB and extraConsumeKB their sum in KB:
     * FlowSendService charges its growth to consume while a screen of the app is shown and to
     * extraConsume while none is.
     */
    public static FlowInfo getAppFlowInfo(String packageName, Context context) {
        FlowInfo flowInfo = new FlowInfo();
        flowInfo.setAppname(packageName);
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            long up = TrafficStats.getUidTxBytes(info.uid);
            long down = TrafficStats.getUidRxBytes(info.uid);
            // Without per-app accounting, the device's mobile traffic, which the VPN carries.
            if (up == TrafficStats.UNSUPPORTED || down == TrafficStats.UNSUPPORTED) {
                up = Math.max(TrafficStats.getMobileTxBytes(), 0);
                down = Math.max(TrafficStats.getMobileRxBytes(), 0);
            }
            flowInfo.setUpb(up);
            flowInfo.setDownb(down);
            flowInfo.setCountKB((up + down) / 1024);
            flowInfo.setExtraConsumeKB((up + down) / 1024);
        } catch (PackageManager.NameNotFoundException e) {
            flowInfo.setCountKB(0);
        }
        return flowInfo;
    }
}
