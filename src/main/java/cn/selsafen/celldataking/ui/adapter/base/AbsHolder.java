/*
 * Base RecyclerView holder that binds the subclass's annotated fields with ButterKnife on
 * construction and looks up child views by id. Each lookup is cached in a SparseArray, so a given
 * id is searched in the row layout only once.
 */
package cn.selsafen.celldataking.ui.adapter.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 自定义ViewHolder
 */
public abstract class AbsHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    View mView;

    public AbsHolder(View view) {
        super(view);
        mView = view;
        ButterKnife.bind(this, view);
    }

    /**
     * 通过viewId获取控件，并缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A failed lookup is also stored, but a stored null reads back as null, so such an id
            // is searched again on every call.
            view = mView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

}
