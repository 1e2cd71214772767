/*
 * Handles a pick in the second-level list installed by MenuSectionClickListener. It stores the
 * chosen sub-menu code and name on Activity_MenuRoot and its shopFragment, sets menuPosition to 2,
 * refreshes the fragment and closes the popup. It reaches all of these through the parent
 * listener's MenuPopup.
 */
package com.miviro.newxita.activity.home;

import android.view.View;
import android.widget.AdapterView;

class SubItemClickListener implements AdapterView.OnItemClickListener {
    final MenuSectionClickListener parentListener;
    final int position;

    SubItemClickListener(MenuSectionClickListener parent, int position) {
        parentListener = parent;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View v, int pos, long id) {
        //一点子菜单
        parentListener.parentListener.menuRoot.index = 0;
        // Unlike in ChildItemClickListener, index is reset to 0 rather than set to pos. position
        // picks the row of subMenuItems, and pos picks the item within it.
        parentListener.parentListener.menuRoot.menuTypeId = parentListener.parentListener.subMenuItems.get(position).get(pos).getCode();
        parentListener.parentListener.menuRoot.shopFragment.setTopCate(parentListener.parentListener.subMenuItems.get(position).get(pos).getName());
        parentListener.parentListener.menuRoot.menuPosition = 2;
        parentListener.parentListener.menuRoot.shopFragment.onRefresh();
        parentListener.parentListener.dismiss();
    }
}
