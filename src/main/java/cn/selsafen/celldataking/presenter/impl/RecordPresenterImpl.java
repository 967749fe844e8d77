/*
 * Fetches the record list through a RecordModelImpl it builds itself. It passes the resulting
 * PayOrderEntity list to the RecordView, or the error Result to connectError. Its fields are named
 * recordView and model rather than mView and mModel, but the flow matches the other presenters.
 */
package cn.selsafen.celldataking.presenter.impl;

import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.PayOrderEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.RecordModel;
import cn.selsafen.celldataking.model.impl.RecordModelImpl;
import cn.selsafen.celldataking.presenter.RecordPresenter;
import cn.selsafen.celldataking.view.RecordView;

import java.util.List;

public class RecordPresenterImpl implements RecordPresenter {

    private RecordView recordView;
    private RecordModel model;

    public RecordPresenterImpl(RecordView recordView) {
        this.recordView = recordView;
        model = new RecordModelImpl();
    }

    @Override
    public void getRecordList() {
        model.getRecordList(new HttpCallback<List<PayOrderEntity>>() {
            // Completion is ignored, so only success or error reaches the view.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(List<PayOrderEntity> entities) {
                recordView.getRecordList(entities);
            }

            @Override
            public void onError(Result result) {
                recordView.connectError(result);
            }
        });
    }
}
