/*
 * Generic ListView adapter that inflates one fixed layout for every row and reuses rows through a
 * ViewHolder stored in the view tag. The holder caches child lookups by id, and each position's
 * item and holder are passed to the subclass's showView. When an animation resource is given, each
 * position plays it once, the first time its row is shown.
 */
package cn.selsafen.celldataking.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CommAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList;
    private int mConvertViewLayoutId;//每项Item的布局文件id
    private Animation mAnimation;
    private Map<Integer, Boolean> mIsFirst;

    public CommAdapter(Context context, List<T> list, int animId, int convertViewLayoutId) {
        mContext = context;
        mList = list;
        mConvertViewLayoutId = convertViewLayoutId;
        // An animId of 0 means no animation. In that case mIsFirst stays null, and getView reads
        // it only after finding mAnimation non-null.
        if (animId != 0) {
            mAnimation = AnimationUtils.loadAnimation(context, animId);
            mIsFirst = new HashMap<Integer, Boolean>();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows and getView is not asked for any.
        return mList != null && mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mConvertViewLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //为每个item设置动画
        if (mAnimation != null && (mIsFirst.get(position) == null || !mIsFirst.get(position))) {
            convertView.setAnimation(mAnimation);
            mAnimation.start();
            mIsFirst.put(position, true);
        }
        //显示item
        showView(position, mList.get(position), holder);
        return convertView;
    }

    /**
     * 显示item
     */
    public abstract void showView(int postion, T t, ViewHolder holder);

    public static class ViewHolder {
        private View convertView;
        private Map<Integer, View> views;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
            views = new HashMap<>();
        }

        public View getViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
