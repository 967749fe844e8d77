/*
 * Fetches flow packages and submits orders, running the network calls on the Rx IO scheduler and
 * handing results to an HttpCallback on the Android main thread. getFlowPackage first turns the
 * stored user name into an operator code, asks the server for packages, and sorts them by size
 * before delivering them. getOrderInfo sends an OrderBody together with the header from
 * AppUtils.getHeader().
 */
package cn.selsafen.celldataking.model.impl;

import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.body.OrderBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.entity.OrderEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.FlowPackageModel;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.OperatorUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlowPackageModelImpl extends BaseModel implements FlowPackageModel {
    @Override
    public void getFlowPackage(final String userNmae, final HttpCallback<List<FlowPackagesEntity>> callback) {
        // The default of 1 stays in place whenever the name matches none of the cases below.
        int operator = 1;
        // The operator comes from the user_name saved in the user_info preferences (an empty
        // string if it is absent), not from the userNmae argument. A null result from
        // OperatorUtils.execute would throw NullPointerException in this string switch.
        switch (OperatorUtils.execute(SpUtils.getSpString("user_info",
                "user_name", ""))) {
            case "移动":
                operator = 1;
                break;
            case "联通":
                operator = 2;
                break;
            case "电信":
                operator = 3;
                break;
        }
        // userNmae goes to the server along with a fixed 1 and the operator code; for example, a
        // name matching the third case sends operator 3.
        server.getFlowPackage(userNmae, 1, operator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<List<FlowPackagesEntity>>() {
                    @Override
                    public void success(List<FlowPackagesEntity> flowPackagesEntities) {
                        // Sorts the list in place in ascending order of getGoods_flow_mb before
                        // the callback sees it, so sizes 500, 100, 1024 become 100, 500, 1024.
                        // Collections.sort is stable, so packages of equal size keep the server's
                        // order.
                        Collections.sort(flowPackagesEntities, new Comparator<FlowPackagesEntity>() {
                            @Override
                            public int compare(FlowPackagesEntity flowPackagesEntity, FlowPackagesEntity t1) {
                                if(flowPackagesEntity.getGoods_flow_mb() > t1.getGoods_flow_mb()){
                                    return 1;
                                } else if(flowPackagesEntity.getGoods_flow_mb() < t1.getGoods_flow_mb()) {
                                    return -1;
                                } else{
                                    return 0;
                                }
                            }
                        });
                        callback.onSuccessful(flowPackagesEntities);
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
    public void getOrderInfo(OrderBody orderBody, final HttpCallback<OrderEntity> callback) {
        // The header is read each time an order is placed, not once at construction.
        server.getOrdersInfo(AppUtils.getHeader(), orderBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<OrderEntity>() {
                    @Override
                    public void success(OrderEntity orderEntity) {
                        callback.onSuccessful(orderEntity);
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
