/*
 * Loads a list of PayOrderEntity records using the header from AppUtils.getHeader() and hands the
 * list to the HttpCallback on the Android main thread.
 */
package cn.selsafen.celldataking.model.impl;

import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.PayOrderEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.RecordModel;
import cn.selsafen.celldataking.utils.AppUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordModelImpl extends BaseModel implements RecordModel{
    @Override
    public void getRecordList(final HttpCallback<List<PayOrderEntity>> callback) {
        // The header is fetched on every call rather than cached, so a change in what
        // AppUtils.getHeader() returns applies to the next request; the list is passed on in
        // server order, unsorted.
        server.getOrderList(AppUtils.getHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<List<PayOrderEntity>>() {
                    @Override
                    public void success(List<PayOrderEntity> payOrderEntities) {
                        callback.onSuccessful(payOrderEntities);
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
