/*
 * Model contract for listing flow packages and creating orders; both results come back through an
 * HttpCallback, not as return values.
 */
package cn.selsafen.celldataking.model;

import cn.selsafen.celldataking.body.OrderBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.entity.OrderEntity;

import java.util.List;

public interface FlowPackageModel {
    /**
     * userNmae is passed on with the request; the package list arrives through callback.
     */
    void getFlowPackage(String userNmae, HttpCallback<List<FlowPackagesEntity>> callback);

    /**
     * 获取充值信息【订单】
     * @param orderBody
     * @param callback
     */
    void getOrderInfo(OrderBody orderBody, HttpCallback<OrderEntity> callback);
}
