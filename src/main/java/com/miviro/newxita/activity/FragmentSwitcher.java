/*
 * Keeps one fragment from a fixed list visible inside a container view. Each fragment is added to
 * the container the first time it is chosen and is afterwards only hidden and shown. The
 * constructor adds the first fragment, and later changes come through selectFragment or, as a tab
 * listener, through onTabSelected, which can instead send the OnTabChangeListener back to
 * lastPosition. Each change pauses the outgoing fragment, resumes or adds the incoming one, and
 * slides left or right depending on whether the new position is above currentPosition.
 */
package com.miviro.newxita.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.miviro.newxita.R;
import com.miviro.newxita.fragment.FragmentTab;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.tablayout.listener.OnTabSelectedListener;

import java.util.List;

public class FragmentSwitcher implements OnTabSelectedListener {
    /**
     * The index in this list is the tab position.
     */
    private List<FragmentTab> fragments;
    private FragmentActivity activity;
    private int containerId;
    /**
     * Starts at 0, which matches the fragment added by the constructor.
     */
    private int currentPosition;
    /**
     * The last accepted selection; a refused tab 2 does not change it.
     */
    int lastPosition = 0;
    OnTabChangeListener listener = null;

    public interface OnTabChangeListener {
        public void onTabSelected(int position);
    }
    public FragmentSwitcher(FragmentActivity activity,List<FragmentTab> fragments, int containerId) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        // Only the first fragment is added here, so the list must not be empty; the others are
        // added on their first selection.
        transaction.add(containerId, fragments.get(0));
        transaction.commit();
    }

    private void updateFragments(int currentItem) {
        // Each fragment gets its own transaction, and all of them slide the same way because
        // currentPosition changes only after the loop.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = getAnimatedTransaction(currentItem);
            if (currentItem == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        currentPosition = currentItem;
    }

    private FragmentTransaction getAnimatedTransaction(int position) {
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        // Moving to a higher position uses the slide-left pair, and anything else, including the
        // same position, uses the slide-right pair; going from 1 to 3 slides left and from 3 to 1
        // slides right.
        if (position > currentPosition) {
            transaction.setCustomAnimations(R.anim.slide_left_in,
                    R.anim.slide_left_out);
        } else {
            transaction.setCustomAnimations(R.anim.slide_right_in,
                    R.anim.slide_right_out);
        }
        return transaction;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentPosition);
    }

    public void selectFragment(int position) {
        Fragment fragment = fragments.get(position);
        // The transaction is created before updateFragments moves currentPosition, so its
        // direction comes from the old position.
        FragmentTransaction transaction = getAnimatedTransaction(position);
        // getCurrentFragment still returns the outgoing fragment at this point.
        getCurrentFragment().onPause();

        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            transaction.add(containerId, fragment);
        }
        updateFragments(position);

        transaction.commit();
        lastPosition = position;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener){
        this.listener =listener;
    }

    @Override
    public void onTabSelected(int position) {

        // Tab 2 needs a logged-in user; otherwise fall back to the previous tab
        if (position == 2 && UserSession.isLoggedOut()) {
            listener.onTabSelected(lastPosition);
        } else {
            Fragment fragment = fragments.get(position);
            FragmentTransaction transaction = getAnimatedTransaction(position);
            getCurrentFragment().onPause();

            if (fragment.isAdded()) {
                fragment.onResume();
            } else {
                transaction.add(containerId, fragment);
            }
            updateFragments(position);

            transaction.commit();

            lastPosition = position;
        }
    }

    @Override
    public void onTabReselected(int position) {

    }

}
