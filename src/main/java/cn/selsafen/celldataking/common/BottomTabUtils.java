/*
 * Shows one fragment at a time in a single container as the buttons of a RadioGroup are checked,
 * pairing the child at index j with the fragment at list index j. The constructor registers itself
 * as the group's listener and then checks the first button, which fires onCheckedChanged. That
 * callback adds the matching fragment the first time it is chosen, then shows it and hides all
 * others. currentTab keeps the last shown index for getCurrentFragment.
 */
package cn.selsafen.celldataking.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public class BottomTabUtils implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRgroup;
    private List<Fragment> mFragments;
    private FragmentManager mFragmentmgr;
    private int mContainerId;
    private int currentTab;

    public BottomTabUtils(RadioGroup rgroup, List<Fragment> fragments, FragmentManager fragmentmgr, int containerId) {
        this.mRgroup = rgroup;
        this.mFragments = fragments;
        this.mFragmentmgr = fragmentmgr;
        this.mContainerId = containerId;
        // The listener must be set before the first child is checked, or the default selection
        // would not add and show fragment 0.
        this.mRgroup.setOnCheckedChangeListener(this);
        //设置默认选中
        ((RadioButton) mRgroup.getChildAt(0)).setChecked(true);
    }


    public void setCurrentTab(int position) {
        ((RadioButton) mRgroup.getChildAt(position)).setChecked(true);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        for (int j = 0; j < radioGroup.getChildCount(); j++) {
            // Matches the checked id to a child's position, so the group's child order must line
            // up with the fragment list.
            if (radioGroup.getChildAt(j).getId() == i) {
                Fragment fragment = mFragments.get(j);
                FragmentTransaction transaction = obtainFragmentTransaction(j);
                // A fragment is added only once; later selections just toggle its visibility.
                if (!fragment.isAdded()) {
                    transaction.add(mContainerId, fragment).commit();
                }
                showFragment(j);
            }
        }
    }

    private void showFragment(int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            // A separate transaction is committed for each fragment rather than one for the whole
            // switch.
            FragmentTransaction transaction = mFragmentmgr.beginTransaction();
            if (position == i) {
                transaction.show(mFragments.get(position));
            } else {
                transaction.hide(mFragments.get(i));
            }
            transaction.commit();
        }
        currentTab = position;
    }

    private FragmentTransaction obtainFragmentTransaction(int position) {
        return mFragmentmgr.beginTransaction();
    }

    /**
     * Returns the fragment last passed to showFragment, index 0 after construction.
     */
    public Fragment getCurrentFragment() {
        return mFragments.get(currentTab);
    }


}
