/*
 * Base RecyclerView adapter over a list of items. Subclasses supply a layout id and a holder for
 * each view type and fill holders from items. This class inflates rows, chooses the full or
 * partial bind path, and reports the list size as the item count. The list passed in is kept as
 * given, so changes to it show once the caller notifies the adapter.
 */
package cn.selsafen.celldataking.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义adapter基类
 */
public abstract class AbsRVAdapter<T, Holder extends AbsHolder>
        extends RecyclerView.Adapter<Holder> {

    protected Context mContext;

    protected List<T> mData = new ArrayList<>();

    protected String TAG;

    public AbsRVAdapter(Context context, List<T> list) {
        this.mData = list;
        this.mContext = context;
        // TAG becomes the last dot-separated part of the class name, e.g. a.b.FooAdapter gives
        // FooAdapter.
        String[] split = getClass().getName().split("\\.");
        TAG = split[split.length - 1];
    }


    Holder holder;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        holder = getViewHolder(LayoutInflater.from(parent.getContext()).inflate(setLayoutId(viewType), parent, false)
                , viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    /**
     * 部分刷新
     *
     * @param payloads 数据
     */
    @Override
    public void onBindViewHolder(Holder holder, int position, List<Object> payloads) {
        // A null or empty payload list means a full rebind. Non-empty payloads go to the partial
        // overload, which does nothing unless a subclass overrides it.
        if (payloads == null || payloads.isEmpty()) {
            bindData(holder, position, mData.get(position));
        } else {
            bindData(holder, position, mData.get(position), payloads);
        }
    }

    /**
     * 返回上下文
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 根据类型获取layout id
     */
    protected abstract int setLayoutId(int viewType);

    /**
     * 获取更新Holder
     */
    protected abstract Holder getViewHolder(View view, int viewType);

    /**
     * 绑定数据（全部刷新数据）
     */
    protected abstract void bindData(Holder holder, int position, T obj);

    /**
     * 绑定数据（部分刷新数据）
     */
    protected void bindData(Holder holder, int position, T obj, List<Object> payloads){

    }

    /**
     * 获取数据的总个数
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }
}
