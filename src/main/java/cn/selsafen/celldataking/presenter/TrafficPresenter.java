/*
 * Declares three requests: latest traffic, weekly traffic, and a VpnAuth exchange built from a
 * VpnAuthBody.
 */
package cn.selsafen.celldataking.presenter;

import cn.selsafen.celldataking.body.VpnAuthBody;

public interface TrafficPresenter {
    void getTrafficLast();

    void getVpnAuth(VpnAuthBody vpnAuthBody);

    void getWeekTrafficLast();
}
