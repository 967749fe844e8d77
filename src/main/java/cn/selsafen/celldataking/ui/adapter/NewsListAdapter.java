/*
 * Adapter for news items on the shared CommAdapter base; it passes its list and both layout ids
 * up, and showView binds no data, so rows show only what their layout holds.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.content.Context;

import cn.selsafen.celldataking.entity.NewsEntity;
import cn.selsafen.celldataking.ui.adapter.base.CommAdapter;

import java.util.List;

public class NewsListAdapter extends CommAdapter<NewsEntity> {
    public NewsListAdapter(Context context, List<NewsEntity> list, int resLayout, int selectLayout) {
        super(context, list, resLayout, selectLayout);
    }

    @Override
    public void showView(int i, NewsEntity newsEntity, ViewHolder viewHolder) {
    }
}
