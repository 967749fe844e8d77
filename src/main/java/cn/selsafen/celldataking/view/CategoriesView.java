/*
 * Callback through which a view receives a loaded list of CategoriesEntity items.
 */
package cn.selsafen.celldataking.view;

import cn.selsafen.celldataking.entity.CategoriesEntity;

import java.util.List;

public interface CategoriesView extends WithNetBaseView {
    void getCategories(List<CategoriesEntity> entities);
}
