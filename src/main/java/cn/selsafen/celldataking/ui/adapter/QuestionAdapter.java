/*
 * Feeds question groups and their answers to an expandable list: groupList holds one title entry
 * per group, and childrenList, at the same index, holds that group's answer entries. Group and
 * child rows inflate their layouts only when no recycled view is offered, then set one text view
 * each. Counts and items are read straight from the two lists on every call, so both must stay the
 * same length and index-aligned.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.entity.QuestionChildEntity;
import cn.selsafen.celldataking.entity.QuestionGroupEntity;

import java.util.List;

/**
 * 自定义ExpandableListView的子项布局
 */
public class QuestionAdapter implements ExpandableListAdapter {

    Context context;
    int grouplayout;
    int childrenLayout;
    List<QuestionGroupEntity> groupList ;
    /**
     * Raw lists; each element is cast to QuestionChildEntity in getChildView, so any other type
     * there fails at runtime.
     */
    List<List> childrenList;

    public QuestionAdapter(Context context, int grouplayout, int childrenLayout,
                           List<QuestionGroupEntity> groupList, List<List> childrenList) {
        // Keeping the application context means the adapter holds no reference to the hosting
        // activity; inflation uses it too.
        this.context = context.getApplicationContext();
        this.grouplayout = grouplayout;
        this.childrenLayout = childrenLayout;
        this.groupList = groupList;
        this.childrenList=childrenList;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    //组项的个数
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    //子项的个数
    @Override
    public int getChildrenCount(int i) {
        // Throws if childrenList has fewer entries than groupList.
        return childrenList.get(i).size() ;
    }

    //组项
    @Override
    public Object getGroup(int i) {
        return groupList.get(i);
    }

    //子项
    @Override
    public Object getChild(int i, int i1) {
        return childrenList.get(i).get(i1) ;
    }

    @Override
    public long getGroupId(int i) {
        // Every group and child id is 0 and hasStableIds is false, so the list cannot tell items
        // apart by id.
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //外部填充组项布局
    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {

        // A recycled view is reused as it is; only its title text is replaced.
        if(view==null)
            view= LayoutInflater.from(context).inflate(grouplayout, viewGroup, false) ;

        QuestionGroupEntity groupEntity=(QuestionGroupEntity)getGroup(groupPosition);

        TextView tView=view.findViewById(R.id.view_title) ;
        tView.setText(groupEntity.getTitle());
        return view;
    }

    //外部填充子项布局
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {

        if(view==null)
            view= LayoutInflater.from(context).inflate(childrenLayout, viewGroup, false) ;
        QuestionChildEntity childEntity=(QuestionChildEntity) getChild(groupPosition, childPosition);

        TextView contentview=view.findViewById(R.id.view_content) ;
        contentview.setText(childEntity.getContent());
        return view;
    }

    /**子项是否可选中，如果需要设置子项的点击事件，需要返回true*/
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when groupList is empty.
        return false;
    }

    /**当组项被展开*/
    @Override
    public void onGroupExpanded(int i) {

    }

    /**当组项被收缩*/
    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }

}
