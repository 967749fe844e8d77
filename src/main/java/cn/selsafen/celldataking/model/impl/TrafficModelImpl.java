/*
 * Wraps three ApiServer calls: the latest traffic figures, VPN authorization, and seven days of
 * traffic. Each call attaches the header from AppUtils.getHeader(), runs on the Rx IO scheduler,
 * and reports success, failure and completion to its HttpCallback on the Android main thread. The
 * methods share no state and can be called in any order.
 */
package cn.selsafen.celldataking.model.impl;

import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.body.VpnAuthBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;
import cn.selsafen.celldataking.model.TrafficModel;
import cn.selsafen.celldataking.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TrafficModelImpl extends BaseModel implements TrafficModel {

    @Override
    public void getTrafficLast(final HttpCallback<TrafficLastEntity> callback) {
        // The TrafficLastEntity is forwarded untouched; any unit conversion is left to the caller.
        server.getTrafficLast(AppUtils.getHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<TrafficLastEntity>() {
                    @Override
                    public void success(TrafficLastEntity trafficLastEntity) {
                        callback.onSuccessful(trafficLastEntity);
                    }

                    @Override
                    public void fail(Result e) {
                        callback.onError(e);
                    }

                    @Override
                    public void completed() {
                        callback.onCompleted();
                    }
                });

    }

    @Override
    public void getVpnAuth(VpnAuthBody vpnAuthBody, final HttpCallback<VpnAuthEntity> callback) {
        // getVpnAuth maps to getTrafficConnect and sends the VpnAuthBody first and the header
        // second, whereas in the other two calls the header is the only argument.
        server.getTrafficConnect(vpnAuthBody, AppUtils.getHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<VpnAuthEntity>() {
                    @Override
                    public void success(VpnAuthEntity vpnAuthEntity) {
                        callback.onSuccessful(vpnAuthEntity);
                    }

                    // fail receives a Result rather than a Throwable, so error details reach
                    // onError already in that form.
                    @Override
                    public void fail(Result result) {
                        callback.onError(result);
                    }

                    @Override
                    public void completed() {
                        callback.onCompleted();
                    }
                });
    }

    @Override
    public void getWeekTrafficLast(final HttpCallback<WeekTrafficEntity> callback) {
        // getWeekTrafficLast maps to getLast7Days, and the WeekTrafficEntity reaches the main
        // thread exactly as the server built it.
        server.getLast7Days(AppUtils.getHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<WeekTrafficEntity>() {
                    @Override
                    public void success(WeekTrafficEntity weekTrafficEntity) {
                        callback.onSuccessful(weekTrafficEntity);
                    }

                    @Override
                    public void fail(Result e) {
                        callback.onError(e);
                    }

                    @Override
                    public void completed() {
                        callback.onCompleted();
                    }
                });
    }
}
