/*
 * Adjusts the sort state of Activity_MenuRoot when the tab changes. The list tab (index 0) sets
 * sortMode 1, and sets menuPosition to 1 unless it is 2. Any other tab sets sortMode 0, and sets
 * distanceMode to 2 unless it is already 3.
 */
package com.miviro.newxita.activity.home;

import android.widget.RadioGroup;

import com.miviro.newxita.adapter2.FragmentSwitcher;

/**
 * 切换当前梯队时候的listener
 */
class MenuTabListener extends FragmentSwitcher.OnTabChangeListener {
    final Activity_MenuRoot menuRoot;

    MenuTabListener(Activity_MenuRoot menuRoot) {
        this.menuRoot = menuRoot;
    }

    @Override
    public void onTabChanged(RadioGroup group, int checkedId, int checkedIndex) {
        // 0位listview，1位地图
        if (checkedIndex == 0) {
            //如果切换到列表，则明确设置为按照人气排序
            menuRoot.sortMode = 1;
            //如果不是子菜单切换到列表，则设置为按综合排序
            if (menuRoot.menuPosition != 2) {
                menuRoot.menuPosition = 1;
            }
        } else {
            //如果切换到地图，则明确按照距离/地区排列
            menuRoot.sortMode = 0;
            // A distanceMode of 3 is kept as it is; every other value becomes 2.
            if (menuRoot.distanceMode != 3)
                menuRoot.distanceMode = 2;
        }
    }
}
