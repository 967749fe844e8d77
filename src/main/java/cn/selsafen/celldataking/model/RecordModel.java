/*
 * Contract for loading the PayOrderEntity list, answered through an HttpCallback.
 */
package cn.selsafen.celldataking.model;

import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.PayOrderEntity;

import java.util.List;

public interface RecordModel {
    void getRecordList(HttpCallback<List<PayOrderEntity>> callback);
}
