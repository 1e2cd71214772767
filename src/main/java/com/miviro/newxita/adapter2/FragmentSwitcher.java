/*
 * Shows one fragment at a time in a single container, chosen by a RadioGroup: the checked button's
 * child position picks the fragment at the same index in the list, so both must be in the same
 * order. The constructor adds only fragment 0 and registers itself as the group's listener; other
 * fragments are added the first time their button is checked. Each switch pauses the current
 * fragment, resumes or adds the new one, then shows it and hides the rest. currentIndex is shared
 * by these steps and sets the slide direction of every transaction.
 */
package com.miviro.newxita.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.miviro.newxita.R;

import java.util.List;

/**
 * 用于管理多fragment子页面切换
 */
public class FragmentSwitcher implements RadioGroup.OnCheckedChangeListener {
    private FragmentActivity activity;

    private OnTabChangeListener tabChangeListener;

    //添加了动画切换，所以需要记录当前的页面索引
    private int currentIndex;

    private List<Fragment> fragments;
    private RadioGroup radioGroup;
    private int containerId;
    public FragmentSwitcher(FragmentActivity activity, List<Fragment> fragments,
                            int id, RadioGroup rg) {
        this.fragments = fragments;
        this.radioGroup = rg;
        this.activity = activity;
        this.containerId = id;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Only the first fragment is attached up front, which matches currentIndex starting at 0.
        ft.add(containerId, fragments.get(0));
        ft.commit();
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                Fragment mFragment = fragments.get(i);
                FragmentTransaction ft = createAnimatedTransaction(i);
                // Read before showFragment updates currentIndex, so this pauses the page being
                // left.
                getCurrentFragment().onPause();
                if (mFragment.isAdded()) {
                    mFragment.onResume();
                } else {
                    ft.add(containerId, mFragment);
                }
                showFragment(i);
                ft.commit();
                if (tabChangeListener != null) {
                    tabChangeListener.onTabChanged(group, checkedId, i);
                }
            }
        }
    }

    private void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = createAnimatedTransaction(index);
            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        // Updated after the loop so every transaction above slides relative to the previous page.
        currentIndex = index;
    }

    private FragmentTransaction createAnimatedTransaction(int index) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // Moving from index 0 to 2 slides left; moving from 2 to 0, or reselecting the same index,
        // slides right.
        if (index > currentIndex) {
            ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
        } else {
            ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        return ft;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public void setOnTabChangeListener(OnTabChangeListener changeLsn) {
        this.tabChangeListener = changeLsn;
    }

    /**
     * A class with an empty method, so callers override only onTabChanged; an unset listener is
     * skipped.
     */
    public static class OnTabChangeListener {
        public void onTabChanged(RadioGroup group, int checkedId, int index) {
        }
    }
}
