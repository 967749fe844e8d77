/*
 * Contract for requesting a NewsEntity by type and FeedBody, delivered asynchronously through
 * HttpCallback.
 */
package cn.selsafen.celldataking.model;

import cn.selsafen.celldataking.body.FeedBody;
import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.NewsEntity;

/**
 * @desc: 新闻列表的m层接口
 */
public interface NewsListModel {
    void getNewsList(String type, FeedBody feedBody, HttpCallback<NewsEntity> callback);
}
