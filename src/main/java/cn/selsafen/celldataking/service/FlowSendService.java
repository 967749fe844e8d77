/*
 * Samples this app's traffic counters every five seconds and reports to a server how much they
 * grew since the last sample. onCreate saves a baseline of both the main and the extra counter
 * through AppUtils. Each start command then runs a self-reposting runnable on a handler. Each tick
 * reads both counters and subtracts the saved values. It sends one of the two deltas through
 * sendFreeFlow, then saves the current readings as the next baseline, so the AppUtils values are
 * the state shared between ticks.
 */
package cn.selsafen.celldataking.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.selsafen.celldataking.BaseApp;
import cn.selsafen.celldataking.api.ApiServer;
import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.api.RetrofitUtils;
import cn.selsafen.celldataking.body.SentTrafficCountBody;
import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficCountEntity;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.FlowUtil;

import com.orhanobut.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlowSendService extends Service {
    /**
     * Built when the service is constructed, so it posts to the thread that creates services,
     * which is the main thread; every tick and every counter read runs there.
     */
    private Handler handler = new Handler();
    Runnable runnable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Seeds the baselines, so the first tick measures only traffic since creation rather than
        // the counters' full totals.
        AppUtils.saveFlowStatistics(FlowUtil.getAppFlowInfo(getPackageName(), this).getCountKB());
        AppUtils.saveExtraFlowStatistics(FlowUtil.getAppFlowInfo(getPackageName(), this).getExtraConsumeKB());
        Logger.d("HearbeatVpnflow onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command ends the earlier chain before it builds a new runnable, so onDestroy
        // has only the last one to cancel.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                statisticsFreeFlow();
                handler.postDelayed(this, 5000L);
            }
        };
        // The first sample runs at once; each run then queues the next one 5000 ms later.
        runnable.run();
        return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
    }

    /**
     * Reads the current counters and compares them with the saved ones. Only one of the two deltas
     * is reported per tick, and the other is logged as zero.
     */
    private void statisticsFreeFlow() {
        long nowFlowUsed = FlowUtil.getAppFlowInfo(getPackageName(), this).getCountKB();
        long lastFlowUsed = AppUtils.getFlowStatistics();
        long flowUsed;

        long nowExtraConsume = FlowUtil.getAppFlowInfo(getPackageName(), this).getExtraConsumeKB();
        long lastExtraConsume = AppUtils.getExtraFlowStatistics();
        long extraFlowUsed;

        LogManager.d("HearbeatVpnflow nowFlowUsed" + nowFlowUsed);
        LogManager.d("HearbeatVpnflow lastFlowUsed" + lastFlowUsed);

        LogManager.d("HearbeatVpnflow save" + nowFlowUsed);
        // When no activity is counted as open, or no main baseline has been saved yet, the main
        // delta is treated as zero and only the extra delta is reported. For example, saved extra
        // 1200 and current 1500 sends (0, 300).
        if (BaseApp.getInstance().getmActivityCount() == 0 || lastFlowUsed == 0) {
            LogManager.d("HearbeatVpnflow flowUsed" + 0 + "kb");
            extraFlowUsed = nowExtraConsume - lastExtraConsume;
            LogManager.d("HearbeatVpnflow extraflowUsed" + extraFlowUsed + "kb");
            if (extraFlowUsed != 0) {
                sendFreeFlow(0, extraFlowUsed);
            }
        } else {
            flowUsed = nowFlowUsed - lastFlowUsed;
            LogManager.d("HearbeatVpnflow flowUsed" + flowUsed + "kb");
            LogManager.d("HearbeatVpnflow extraflowUsed" + 0 + "kb");
            // For example, saved 10000 and current 12000 gives 2000, which is sent. A jump above
            // 3500 in one five-second tick is not sent, and the baseline below still moves past
            // it.
            if (flowUsed <= 3500 && flowUsed != 0) {
                sendFreeFlow(flowUsed, 0);
            }
        }
        // The baselines advance on every tick, whether or not anything was sent, so no growth is
        // counted twice.
        AppUtils.saveFlowStatistics(nowFlowUsed);
        AppUtils.saveExtraFlowStatistics(nowExtraConsume);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Posts one report on an IO thread and delivers the result on the main thread. Success and
     * failure are only logged and nothing is retried, so a failed report's amount is not sent
     * again.
     */
    private void sendFreeFlow(long consume, long extraConsume) {
        ApiServer apiServer = RetrofitUtils.getApiGsonServer();
        SentTrafficCountBody sentTrafficCountBody = new SentTrafficCountBody();
        sentTrafficCountBody.setConsume(consume);
        sentTrafficCountBody.setExtraConsume(extraConsume);
        apiServer.sentTrafficCount(AppUtils.getHeader(), sentTrafficCountBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<TrafficCountEntity>() {
                    @Override
                    public void success(TrafficCountEntity entity) {
                        LogManager.d("sendFreeFlow success");
                    }

                    @Override
                    public void fail(Result result) {
                        LogManager.d("sendFreeFlow false" + result.getMsg());
                    }

                    @Override
                    public void completed() {

                    }
                });
    }
}
