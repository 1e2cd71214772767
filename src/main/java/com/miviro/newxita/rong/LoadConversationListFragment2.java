package com.miviro.newxita.rong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表分页：ViewPager 按 fragments 的顺序显示各页
 */
public class LoadConversationListFragment2 extends FragmentActivity {

    final List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        fragments.add(new OtherFragment());
        ViewPager pager = new ViewPager(this);
        // FragmentPagerAdapter needs a pager with an id
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new ConversationPagerAdapter(this, getSupportFragmentManager()));
    }
}
