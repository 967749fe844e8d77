/*
 * Declares the request that loads a news list for one category string.
 */
package cn.selsafen.celldataking.presenter;

public interface NewsListPresenter {
    void getNewsList(String category);
}
