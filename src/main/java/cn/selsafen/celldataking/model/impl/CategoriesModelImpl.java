/*
 * Loads the category list through ApiServer and relays the result to an HttpCallback. The request
 * is subscribed on the Rx IO scheduler and observed on the Android main thread, so onSuccessful,
 * onError and onCompleted all reach the caller on the UI thread.
 */
package cn.selsafen.celldataking.model.impl;

import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.CategoriesEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.CategoriesModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoriesModelImpl extends BaseModel implements CategoriesModel {
    @Override
    public void getCategories(final HttpCallback<List<CategoriesEntity>> callback) {
        // The returned Subscription is not kept, so nothing here can cancel the request once it
        // has started.
        server.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<List<CategoriesEntity>>() {
                    @Override
                    public void success(List<CategoriesEntity> categoriesEntities) {
                        callback.onSuccessful(categoriesEntities);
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
