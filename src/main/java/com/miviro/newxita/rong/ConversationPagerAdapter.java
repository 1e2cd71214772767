/*
 * Pager adapter that serves pages straight from the fragments list held by a
 * LoadConversationListFragment2, so page count and order follow that list as it stands at each
 * call.
 */
package com.miviro.newxita.rong;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ConversationPagerAdapter extends FragmentPagerAdapter {
    final LoadConversationListFragment2 fragment;

    ConversationPagerAdapter(LoadConversationListFragment2 fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element is cast to a support Fragment; position runs from 0 to getCount() minus
        // one.
        return (Fragment) fragment.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragment.fragments.size();
    }
}
