/*
 * Declares requests that load flow packages by a string and submit an order body.
 */
package cn.selsafen.celldataking.presenter;

import cn.selsafen.celldataking.body.OrderBody;

public interface FlowPackagePresenter {

    void getFlowPackage(String token);

    void getOrderInfo(OrderBody orderBody);
}
