/*
 * Pages a ViewPager over the given fragments and titles each page from a parallel list of
 * categories.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.selsafen.celldataking.entity.CategoriesEntity;

import java.util.List;

/**
 * One page a category fragment, titled with the category's name.
 */
public class NewsListVpAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<CategoriesEntity> mCategories;

    /**
     * Both lists are read at the same positions, so categories needs at least as many entries as
     * fragments or getPageTitle throws.
     */
    public NewsListVpAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<CategoriesEntity> categories) {
        super(fm);
        this.mFragments = fragments;
        this.mCategories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategories.get(position).getName();
    }
}
