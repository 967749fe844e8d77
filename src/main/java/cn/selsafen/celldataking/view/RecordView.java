/*
 * Callback through which a view receives a list of PayOrderEntity records.
 */
package cn.selsafen.celldataking.view;

import cn.selsafen.celldataking.entity.PayOrderEntity;

import java.util.List;

public interface RecordView extends WithNetBaseView {
    void getRecordList(List<PayOrderEntity> entities);
}
