/*
 * Model contract for loading the category list; the answer arrives asynchronously through the
 * HttpCallback.
 */
package cn.selsafen.celldataking.model;

import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.CategoriesEntity;

import java.util.List;

public interface CategoriesModel {
    /**
     * 频道列表
     * @param callback
     */
    void getCategories(HttpCallback<List<CategoriesEntity>> callback);

}
