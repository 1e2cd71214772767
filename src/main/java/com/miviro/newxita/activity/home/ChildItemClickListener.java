/*
 * Handles a pick in the second-level list of a MenuPopup. It records the chosen sub-menu code and
 * name on the Activity_MenuRoot and its shopFragment, sets menuPosition to 2, refreshes the
 * fragment and closes the popup.
 */
package com.miviro.newxita.activity.home;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击二级菜单的listener
 */
class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_MenuRoot.MenuPopup menuPopup;
    final int position;

    ChildItemClickListener(Activity_MenuRoot.MenuPopup menuPopup, int position) {
        this.menuPopup = menuPopup;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int pos, long id) {
        //二级菜单
        menuPopup.menuRoot.index = pos;
        // position, fixed when the listener is made, picks the row of subMenuItems, and pos picks
        // the item within that row.
        menuPopup.menuRoot.menuTypeId = menuPopup.subMenuItems.get(position).get(pos).getCode();
        menuPopup.menuRoot.shopFragment.setTopCate(menuPopup.subMenuItems.get(position).get(pos).getName());
        menuPopup.menuRoot.menuPosition = 2;
        menuPopup.menuRoot.shopFragment.onRefresh();
        menuPopup.dismiss();
    }
}
