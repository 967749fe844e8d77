/*
 * Stand-in for the Umeng analytics SDK, which no registry here serves. Events are written to the
 * log instead of being sent to an analytics service.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.d(TAG, "event " + eventId + " " + map + " value " + value);
    }

    public static void onProfileSignIn(String provider, String userId) {
        Log.d(TAG, "sign in " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off");
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}
