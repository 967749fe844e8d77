/*
 * Fetches news for a type and FeedBody and forwards the NewsEntity to the caller's HttpCallback on
 * the Android main thread, after running the request on the Rx IO scheduler.
 */
package cn.selsafen.celldataking.model.impl;

import cn.selsafen.celldataking.api.ClientObserver;
import cn.selsafen.celldataking.body.FeedBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.NewsEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.NewsListModel;
import cn.selsafen.celldataking.utils.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @des：新闻列表m层实现
 */
public class NewsListModelImpl extends BaseModel implements NewsListModel {

    @Override
    public void getNewsList(String types, FeedBody feedBody, final HttpCallback<NewsEntity> callback) {
        // The request carries the types string, a user agent from AppUtils.getUserAgent() and the
        // FeedBody. The Subscription is discarded, so the request cannot be cancelled from here
        // and the callback fires even if the caller no longer needs it.
        server.getNewsList(types, AppUtils.getUserAgent(), feedBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClientObserver<NewsEntity>() {
                    @Override
                    public void success(NewsEntity newsEntity) {
                        callback.onSuccessful(newsEntity);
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
