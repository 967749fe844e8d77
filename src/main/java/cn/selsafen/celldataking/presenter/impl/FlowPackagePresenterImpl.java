/*
 * Forwards a FlowPackageView's requests to a FlowPackageModelImpl that the constructor builds, and
 * routes each model answer back to the view. Both operations have the same shape: the model gets
 * the input plus an HttpCallback, and success delivers the typed payload to the matching view
 * method. Any failure goes to the view's connectError with the Result. The two calls share only
 * the view and model references, so they can be issued independently and in any order.
 */
package cn.selsafen.celldataking.presenter.impl;

import cn.selsafen.celldataking.body.OrderBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.entity.OrderEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.FlowPackageModel;
import cn.selsafen.celldataking.model.impl.FlowPackageModelImpl;
import cn.selsafen.celldataking.presenter.FlowPackagePresenter;
import cn.selsafen.celldataking.view.FlowPackageView;

import java.util.List;

public class FlowPackagePresenterImpl implements FlowPackagePresenter {

    private FlowPackageView mView;
    private FlowPackageModel mModel;

    public FlowPackagePresenterImpl(FlowPackageView flowPackageView) {
        this.mView = flowPackageView;
        mModel = new FlowPackageModelImpl();
    }

    @Override
    public void getFlowPackage(String type) {
        mModel.getFlowPackage(type, new HttpCallback<List<FlowPackagesEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(List<FlowPackagesEntity> flowPackagesEntities) {
                mView.getFlowPackage(flowPackagesEntities);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }

    @Override
    public void getOrderInfo(OrderBody orderBody) {
        mModel.getOrderInfo(orderBody, new HttpCallback<OrderEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(OrderEntity orderEntity) {
                mView.getOrderInfo(orderEntity);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }
}
