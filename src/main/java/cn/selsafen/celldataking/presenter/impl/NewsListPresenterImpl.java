/*
 * Loads a news list for a category by combining the category string with a feed body taken from
 * the view, then returns the model's NewsEntity to the view. Errors arrive as a Result and go to
 * connectError.
 */
package cn.selsafen.celldataking.presenter.impl;

import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.NewsEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.NewsListModel;
import cn.selsafen.celldataking.model.impl.NewsListModelImpl;
import cn.selsafen.celldataking.presenter.NewsListPresenter;
import cn.selsafen.celldataking.view.NewsListView;

public class NewsListPresenterImpl implements NewsListPresenter {

    private NewsListView mView;
    private NewsListModel mModel;

    public NewsListPresenterImpl(NewsListView newsListView) {
        this.mView = newsListView;
        mModel = new NewsListModelImpl();
    }

    @Override
    public void getNewsList(String category) {
        // The feed body is read from the view at call time, so each request uses whatever the view
        // returns at that moment rather than a stored value.
        mModel.getNewsList(category, mView.getFeedBody(), new HttpCallback<NewsEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(NewsEntity entity) {
                mView.getNewsList(entity);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }
}
