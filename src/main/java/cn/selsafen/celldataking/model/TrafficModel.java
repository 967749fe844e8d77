/*
 * Contract for traffic data: the latest figures, VPN authorization and a week of traffic, each
 * answered through its own HttpCallback.
 */
package cn.selsafen.celldataking.model;

import cn.selsafen.celldataking.body.VpnAuthBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;

public interface TrafficModel {
    /**
     * 获取用户的流量及话费
     * @param callback
     */

    void getTrafficLast(HttpCallback<TrafficLastEntity> callback);

    /**
     * Sends the VpnAuthBody and returns a VpnAuthEntity through callback.
     */
    void getVpnAuth(VpnAuthBody vpnAuthBody, HttpCallback<VpnAuthEntity> callback);

    /**
     * 获取一周的流量使用信息
     * @param callback
     */
    void getWeekTrafficLast(HttpCallback<WeekTrafficEntity> callback);

}
