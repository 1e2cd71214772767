/*
 * Activity that only owns an ordered fragment list; the list reference is final, but its contents
 * may change.
 */
package com.miviro.newxita.rong;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表分页：ConversationPagerAdapter 按 fragments 的顺序显示各页
 */
public class LoadConversationListFragment2 extends FragmentActivity {

    final List<Fragment> fragments = new ArrayList<Fragment>();
}
