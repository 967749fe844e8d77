/*
 * Receives a NewsEntity and also returns a FeedBody when its caller asks for one.
 */
package cn.selsafen.celldataking.view;

import cn.selsafen.celldataking.body.FeedBody;
import cn.selsafen.celldataking.entity.NewsEntity;

public interface NewsListView extends WithNetBaseView {
    void getNewsList(NewsEntity newsEntity);
    FeedBody getFeedBody();
}
