/*
 * Declares the single request that loads categories for a categories view.
 */
package cn.selsafen.celldataking.presenter;

public interface CategoriesPresenter {
    void getCategories();
}
