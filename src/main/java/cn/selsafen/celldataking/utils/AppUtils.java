/*
 * Static helpers over stored values in SharedPreferences through SpUtils (session token, user
 * name, heartbeat settings and traffic counters), plus starting and stopping the heartbeat and
 * traffic upload services and describing the device: operator, ids, root and emulator checks,
 * channel and location. getReminds turns a traffic report into remaining MB, which getCountRemind
 * and getAppCountRemind add up in two ways. Reports leave asynchronously: ad events as bare GETs
 * on a shared OkHttp client, user actions through the Retrofit API on the io scheduler.
 */
package cn.selsafen.celldataking.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.api.RetrofitUtils;
import cn.selsafen.celldataking.body.ActionBody;
import cn.selsafen.celldataking.body.LoginBody;
import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.common.ParameterUtils;
import cn.selsafen.celldataking.common.PhoneUtils;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.common.Utils;
import cn.selsafen.celldataking.entity.ActionEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.service.FlowSendService;
import cn.selsafen.celldataking.service.HeartbeatService;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.schedulers.Schedulers;

/**
 * The session, the VPN's stored values, the traffic figures and the device description.
 */
public class AppUtils {
    /**
     * Preference file names; they are the stored names, so changing one loses what was saved under
     * it.
     */
    private static final String USER_INFO = "user_info";
    private static final String HEART_BEAT = "heart_beart";
    private static final String FLOW_STATISTICS = "flow_statistics";
    /**
     * The monthly allowance in MB that the traffic figures are measured against.
     */
    private static final int MONTHLY_MB = 700;
    /**
     * One client shared by every ad report, so they reuse its connection pool and threads.
     */
    private static final OkHttpClient adHttpClient = new OkHttpClient();

    /**
     * An empty stored token counts as logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getHeader());
    }

    /**
     * The session token, sent as x-access-token.
     */
    public static String getHeader() {
        return SpUtils.getSpString(USER_INFO, "token_key", "");
    }

    /**
     * The stored user name serves as the phone number; empty before login.
     */
    public static String getPhone() {
        return SpUtils.getSpString(USER_INFO, "user_name", "");
    }

    /**
     * Both heartbeat values read as empty strings when nothing is stored.
     */
    public static String getHeartbeatUrl() {
        return SpUtils.getSpString(HEART_BEAT, "heart_beart_url", "");
    }

    public static String getHeartbeatDeviceID() {
        return SpUtils.getSpString(HEART_BEAT, "device_id", "");
    }

    /**
     * Consumption in KB kept across launches; 0 until first saved.
     */
    public static long getFlowStatistics() {
        return SpUtils.getSpLong(FLOW_STATISTICS, "count_kb", 0);
    }

    public static void saveFlowStatistics(long countKB) {
        SpUtils.saveSpLong(FLOW_STATISTICS, "count_kb", countKB);
    }

    /**
     * The extra consumption in KB, also 0 until saved.
     */
    public static long getExtraFlowStatistics() {
        return SpUtils.getSpLong(FLOW_STATISTICS, "extra_kb", 0);
    }

    public static void saveExtraFlowStatistics(long extraKB) {
        SpUtils.saveSpLong(FLOW_STATISTICS, "extra_kb", extraKB);
    }

    public static void startHearBeatService(Context context) {
        context.startService(new Intent(context, HeartbeatService.class));
    }

    public static void stopHearBeatService(Context context) {
        context.stopService(new Intent(context, HeartbeatService.class));
    }

    public static void startSendFlowService(Context context) {
        context.startService(new Intent(context, FlowSendService.class));
    }

    public static void stopSendFlowService(Context context) {
        context.stopService(new Intent(context, FlowSendService.class));
    }

    /**
     * Compares full class names against every running service the system reports; since Android O
     * that list holds only the caller's own services.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The operator of the SIM card: "移动", "联通", "电信", or "未知".
     */
    public static String getChinaNetworkOperatorName() {
        // No telephony service or no SIM operator code falls through to 未知.
        TelephonyManager manager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator != null) {
            // Any code not listed, including an empty one, also falls through to 未知.
            switch (operator) {
                case "46000":
                case "46002":
                case "46004":
                case "46007":
                case "46008":
                    return "移动";
                case "46001":
                case "46006":
                case "46009":
                    return "联通";
                case "46003":
                case "46005":
                case "46011":
                    return "电信";
            }
        }
        return "未知";
    }

    /**
     * The remaining MB of the three allowances, worked out as FlowDetailsActivity shows them:
     * {monthly, daily, purchased}. Consumption above the monthly allowance is taken from the daily
     * remainder first and then from the purchased one; extra consumption above the daily
     * allowance is taken from the purchased one.
     */
    private static int[] getReminds(TrafficLastEntity entity) {
        // The cast binds to getConsume() before the division, and dividing by 1024 rounds down to
        // whole MB.
        int consume = (int) entity.getConsume() / 1024;
        int extra = (int) entity.getExtraConsume() / 1024;
        // Monthly remainder, floored at 0: 500 MB consumed leaves 200, 800 leaves 0.
        int monthly = MONTHLY_MB < consume ? 0 : MONTHLY_MB - consume;
        int dayCount = entity.getGive_user_daily_10mb();
        // Daily remainder is the daily allowance minus extra consumption, never below 0.
        int day = Math.max(dayCount - extra, 0);
        // While daily allowance remains, purchases are untouched; once extra passes it the excess
        // comes off purchases: daily 10, bought 100, extra 30 gives day 0 and bought 80.
        int bought = day > 0 ? entity.getTotal_buy() : Math.max(dayCount + entity.getTotal_buy() - extra, 0);
        // Overflow is charged only once the monthly allowance is gone: consume 750 with day 10 and
        // bought 100 gives over 50, day -40, so bought 60 and day 0.
        if (monthly == 0) {
            int over = consume - MONTHLY_MB;
            if (day != 0) {
                day -= over;
                if (day < 0) {
                    bought = Math.max(bought + day, 0);
                    day = 0;
                }
            } else if (bought > 0) {
                bought = Math.max(bought - over, 0);
            }
        }
        return new int[]{monthly, day, bought};
    }

    /**
     * All the traffic left, in MB.
     */
    public static int getCountRemind(TrafficLastEntity entity) {
        int[] reminds = getReminds(entity);
        return reminds[0] + reminds[1] + reminds[2];
    }

    /**
     * The traffic left for the app's own connection, in MB: the monthly and the purchased
     * remainders. The daily allowance is kept for the traffic used outside the app.
     */
    public static int getAppCountRemind(TrafficLastEntity entity) {
        int[] reminds = getReminds(entity);
        return reminds[0] + reminds[2];
    }

    /**
     * Assembles the uuid, system and screen parts from ParameterUtils into one device description.
     */
    public static LoginBody.DeviceBean getDevice() {
        LoginBody.DeviceBean deviceBean = new LoginBody.DeviceBean();
        deviceBean.setUuid(ParameterUtils.getUuidBean());
        deviceBean.setSystem(ParameterUtils.getSystemBean());
        deviceBean.setScreen(ParameterUtils.getScreenBean());
        return deviceBean;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // A null ANDROID_ID becomes an empty string.
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * An id made from the build properties, the same for every device of one build.
     */
    public static String getPsuedoID() {
        // The digits are joined as text, not added: "35" followed by six single digits, each a
        // length mod 10, so always eight characters.
        return "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
    }

    public static boolean isAppRoot() {
        // True if an su binary exists at any of these three paths; no other place is checked.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether this looks like an emulator.
     */
    public static boolean isFeatures() {
        // Any single match counts, so a real device whose fingerprint contains "unknown" is also
        // reported.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86") || Build.PRODUCT.contains("sdk");
    }

    public static String getChannelName(Context context) {
        try {
            // Reads the UMENG_CHANNEL meta-data from the manifest; missing meta-data or a missing
            // package gives an empty string.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.e("getChannelName " + e);
        }
        return "";
    }

    public static String getUserAgent() {
        // Shaped as celldataking/<version code> (Linux; Android <release>; <model>).
        return "celldataking/" + PhoneUtils.getVersionCode() + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @SuppressLint("MissingPermission")
    private static Location getLocation() {
        LocationManager manager = (LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            LogManager.d("no location permission");
        }
        return null;
    }

    public static String getCity() {
        Location location = getLocation();
        // Geocoder.isPresent skips devices without a geocoding backend; getFromLocation may block
        // on a network lookup, and any failure or missing locality gives an empty string.
        if (location != null && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(Utils.getApp(), Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getLocality() != null) {
                    return addresses.get(0).getLocality();
                }
            } catch (IOException e) {
                LogManager.d("geocoder " + e);
            }
        }
        return "";
    }

    public static double getLat() {
        Location location = getLocation();
        // With no fix both getters return 0.
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLont() {
        Location location = getLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public static String getDateToString(long milliseconds, String pattern) {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe; a
        // malformed pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }

    /**
     * Copies a into a new B through its JSON, for two classes of the same shape.
     */
    public static <A, B> B modelA2B(A a, Class<B> bClass) {
        Gson gson = new Gson();
        // Fields missing from B are dropped, and fields B has but a lacks stay at the values Gson
        // leaves them.
        return gson.fromJson(gson.toJson(a), bClass);
    }

    public static void openAPKFile(Activity activity, String fileUri) {
        File file = new File(fileUri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N a file URI can't be passed to another app, so the file goes through the
        // FileProvider with the authority <package>.fileprovider and a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Reports an ad event by a GET of its URL; the answer is not read.
     */
    public static void adClient(String url) {
        try {
            // enqueue runs the call on OkHttp's own threads; closing the response returns its
            // connection to the pool.
            adHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogManager.d("adClient failed " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (IllegalArgumentException e) {
            LogManager.d("adClient bad url " + url);
        }
    }

    /**
     * Reports a user action to the backend.
     */
    public static void addAction(Context context, String type) {
        ActionBody body = new ActionBody();
        body.setPhone(getPhone());
        body.setDeviceid(PhoneUtils.getIMEI());
        body.setChannel(getChannelName(context));
        // The timestamp is taken when the report is built, not when it is sent.
        body.setTimestamp(System.currentTimeMillis());
        // The token, action type and IMEI go as call parameters beside the body; with no observeOn
        // the callbacks run on an io thread, and only failures are logged.
        RetrofitUtils.getApiGsonServer().userAction(getHeader(), type, PhoneUtils.getIMEI(), body)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClientObserver<ActionEntity>() {
                    @Override
                    public void fail(Result result) {
                        LogManager.d("addAction failed " + result.getMsg());
                    }

                    @Override
                    public void success(ActionEntity data) {
                    }

                    @Override
                    public void completed() {
                    }
                });
    }
}
