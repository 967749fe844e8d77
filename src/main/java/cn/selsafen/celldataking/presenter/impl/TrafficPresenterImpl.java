/*
 * Serves a TrafficView with three independent network requests made through a TrafficModelImpl it
 * creates: latest traffic, weekly traffic, and a VpnAuth exchange built from a VpnAuthBody. Each
 * request passes an HttpCallback. Its success branch forwards the typed entity to a view method,
 * and its error branch sends the Result to the view's shared connectError. Because all three
 * requests share that error handler, the callback alone does not tell the view which request
 * failed.
 */
package cn.selsafen.celldataking.presenter.impl;

import cn.selsafen.celldataking.body.VpnAuthBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;
import cn.selsafen.celldataking.model.TrafficModel;
import cn.selsafen.celldataking.model.impl.TrafficModelImpl;
import cn.selsafen.celldataking.presenter.TrafficPresenter;
import cn.selsafen.celldataking.view.TrafficView;

public class TrafficPresenterImpl implements TrafficPresenter {

    private TrafficView mView;
    private TrafficModel mModel;

    public TrafficPresenterImpl(TrafficView trafficView) {
        this.mView = trafficView;
        mModel = new TrafficModelImpl();
    }

    @Override
    public void getTrafficLast() {
        mModel.getTrafficLast(new HttpCallback<TrafficLastEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(TrafficLastEntity entity) {
                mView.getTrafficLast(entity);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }

    @Override
    public void getVpnAuth(VpnAuthBody vpnAuthBody) {
        // The body is forwarded as is, and a successful answer goes to the view's connectAuth
        // rather than a method named after the request.
        mModel.getVpnAuth(vpnAuthBody, new HttpCallback<VpnAuthEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(VpnAuthEntity entity) {
                mView.connectAuth(entity);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }

    @Override
    public void getWeekTrafficLast() {
        // Follows the getTrafficLast pattern, but the result is a WeekTrafficEntity delivered to
        // the view's getWeekTrafficLast.
        mModel.getWeekTrafficLast(new HttpCallback<WeekTrafficEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(WeekTrafficEntity weekTrafficEntity) {
                mView.getWeekTrafficLast(weekTrafficEntity);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }

}
