/*
 * Callbacks a view receives: a list of flow packages and an OrderEntity, plus the inherited
 * loading and error hooks.
 */
package cn.selsafen.celldataking.view;

import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.entity.OrderEntity;

import java.util.List;

public interface FlowPackageView extends WithNetBaseView {

    void getFlowPackage(List<FlowPackagesEntity> flowPackages);

    void getOrderInfo(OrderEntity body);
}
