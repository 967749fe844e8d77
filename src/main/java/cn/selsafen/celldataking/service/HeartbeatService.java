/*
 * Keeps a 45-second heartbeat alive and watches remaining traffic. Each tick posts a form with the
 * phone number and device id to the heartbeat URL, and asks the presenter for the latest traffic.
 * A failed call, or a reply whose "result" is "error", shows a disconnect notification and posts
 * VPNEvent(false) on EventBus. The presenter answers through this class's TrafficView methods,
 * where getTrafficLast compares the remaining amount with 0 and 5. Preference flags in
 * "flow_nofit_info" let each warning notification appear once, until the flag is set back to true.
 * The remaining view callbacks do nothing.
 */
package cn.selsafen.celldataking.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VPNEvent;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;
import cn.selsafen.celldataking.presenter.TrafficPresenter;
import cn.selsafen.celldataking.presenter.impl.TrafficPresenterImpl;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.NotificationUtils;
import cn.selsafen.celldataking.view.TrafficView;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatService extends Service implements TrafficView {
    private Handler handler = new Handler();
    /**
     * Created in onCreate with this service as its view, so presenter results come back through
     * the TrafficView methods below.
     */
    private TrafficPresenter mPresenter;

    Runnable runnable;

    @Override
    public void onCreate() {
        mPresenter = new TrafficPresenterImpl(this);

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // As in the flow service, each start ends the earlier chain before a new runnable replaces
        // the field, so onDestroy has only the latest chain to cancel.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                startHearbeatVpn();
                // The next tick is queued before the presenter call, so the 45000 ms chain is
                // already scheduled even if that call throws.
                handler.postDelayed(this, 45000L);
                mPresenter.getTrafficLast();
            }
        };
        runnable.run();
        return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
    }

    private void startHearbeatVpn() {
        // The timestamp is only used in the log line.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String text = formatter.format(System.currentTimeMillis());
        Logger.d("startHearbeatVpn service" + text);
        // Each heartbeat builds a fresh client with default settings, and the call runs
        // asynchronously through enqueue.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().build();
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("phonenum", AppUtils.getPhone())
                .addFormDataPart("deviceid", AppUtils.getHeartbeatDeviceID())
                .build();
        final Request request = new Request.Builder()
                .url(AppUtils.getHeartbeatUrl().trim())
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own worker thread, not on the handler's thread, so
        // the notification and the EventBus post below come from a background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("startHearbeatVpn onFailureonFailure");
                NotificationUtils notificationUtils = new NotificationUtils(HeartbeatService.this);
                notificationUtils.sendNotification("应急流量王", "应急流量王已断开，请重新连接方可使用");
                EventBus.getDefault().post(new VPNEvent(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and consumes the whole body, so the body can be read only this
                // once.
                final String resultStr = response.body().string();
                Logger.d("startHearbeatVpn code" + "\n--" + "code--" + response.code() + "\n--" + "message--" + resultStr + "\n");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(resultStr);
                    String status = jsonObject.getString("result");
                    // Only the exact value "error" counts as a disconnect and other values are
                    // ignored. A reply that is not JSON, or has no "result" key, throws
                    // JSONException and is only printed.
                    if (status.equals("error")) {
                        NotificationUtils notificationUtils = new NotificationUtils(HeartbeatService.this);
                        notificationUtils.sendNotification("应急流量王", "应急流量王已断开，请重新连接方可使用");
                        EventBus.getDefault().post(new VPNEvent(false));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hintLoading() {

    }

    @Override
    public void getTrafficLast(TrafficLastEntity trafficLastEntity) {
        int remind = 0;
        Logger.d(trafficLastEntity.toString());
        if ((remind = AppUtils.getAppCountRemind(trafficLastEntity)) <= 0) {
            // The flag defaults to true, so the first time the notification is shown. It is then
            // stored as false, so later ticks skip the notification while the amount stays at or
            // below zero.
            if (SpUtils.getSpBoolean("flow_nofit_info", "flow_notif_0M", true)) {
                NotificationUtils notificationUtils = new NotificationUtils(HeartbeatService.this);
                String tt = "【应急流量王】";
                String message = "您的数据流量已用尽，请及时充值。";
                notificationUtils.sendNotification(tt, message);
                SpUtils.savaSpBoolean("flow_nofit_info", "flow_notif_0M", false);
            }
            // Unlike the notification, the event and the toast repeat on every 45-second tick
            // while the amount stays at or below zero.
            EventBus.getDefault().post(new VPNEvent(false));
            ToastUtils.showToast("流量已用完，充值后再使用");

        } else if (remind <= 5) {
            // The low-traffic warning has its own flag, so it can show once even after the
            // exhausted warning has been used, and the other way round.
            if (SpUtils.getSpBoolean("flow_nofit_info", "flow_notif_5M", true)) {
                NotificationUtils notificationUtils = new NotificationUtils(HeartbeatService.this);
                String tt = "【应急流量王】";
                String message = "您的数据流量已不足5MB，请及时充值。";
                notificationUtils.sendNotification(tt, message);
                SpUtils.savaSpBoolean("flow_nofit_info", "flow_notif_5M", false);
            }
        }
    }

    /**
     * The heartbeat only needs the last-traffic result, so the other view callbacks do nothing.
     */
    @Override
    public void getWeekTrafficLast(WeekTrafficEntity weekTrafficEntity) {

    }

    @Override
    public void connectAuth(VpnAuthEntity vpnAuthEntity) {

    }

    @Override
    public void connectError(Result result) {

    }


}
