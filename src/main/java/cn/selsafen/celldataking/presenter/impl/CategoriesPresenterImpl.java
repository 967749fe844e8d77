/*
 * Bridges a CategoriesView to a CategoriesModelImpl it creates itself: getCategories asks the
 * model for the category list and hands the result straight to the view. The model answers through
 * an HttpCallback. Its success branch calls the view's getCategories, and its error branch passes
 * the Result to connectError.
 */
package cn.selsafen.celldataking.presenter.impl;

import cn.selsafen.celldataking.callback.HttpCallback;
import cn.selsafen.celldataking.entity.CategoriesEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.model.CategoriesModel;
import cn.selsafen.celldataking.model.impl.CategoriesModelImpl;
import cn.selsafen.celldataking.presenter.CategoriesPresenter;
import cn.selsafen.celldataking.view.CategoriesView;

import java.util.List;

public class CategoriesPresenterImpl implements CategoriesPresenter {

    private CategoriesView mView;
    private CategoriesModel mModel;

    public CategoriesPresenterImpl(CategoriesView view) {
        this.mView = view;
        mModel = new CategoriesModelImpl();
    }

    @Override
    public void getCategories() {
        mModel.getCategories(new HttpCallback<List<CategoriesEntity>>() {
            // Completion is ignored, so the view hears back only on success or error.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccessful(List<CategoriesEntity> categoriesEntities) {
                mView.getCategories(categoriesEntities);
            }

            @Override
            public void onError(Result result) {
                mView.connectError(result);
            }
        });
    }
}
