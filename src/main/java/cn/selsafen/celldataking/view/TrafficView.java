/*
 * Callbacks that deliver a VpnAuthEntity to connectAuth, a TrafficLastEntity and a
 * WeekTrafficEntity, together with the loading and error hooks from WithNetBaseView.
 */
package cn.selsafen.celldataking.view;

import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.entity.VpnAuthEntity;
import cn.selsafen.celldataking.entity.WeekTrafficEntity;

public interface TrafficView extends WithNetBaseView {

    void connectAuth(VpnAuthEntity entity);

    void getTrafficLast(TrafficLastEntity entity);
    void getWeekTrafficLast(WeekTrafficEntity entity);
}
