/*
 * Handles a pick in the first-level menu of a MenuPopup. It reloads the menu for the chosen code
 * and highlights the row. It then installs a fresh SubMenuAdapter and SubItemClickListener on the
 * second-level list, both tied to the chosen position.
 */
package com.miviro.newxita.activity.home;

import android.view.View;
import android.widget.AdapterView;

import com.miviro.newxita.widget.treelistview.SubMenuAdapter;

/**
 * 切换到一级菜单的时候的处理事件
 */
class MenuSectionClickListener implements AdapterView.OnItemClickListener {
    final Activity_MenuRoot.MenuPopup parentListener;
    final Activity_MenuRoot menuRoot;

    MenuSectionClickListener(Activity_MenuRoot.MenuPopup menuPopup, Activity_MenuRoot menuRoot) {
        this.parentListener = menuPopup;
        this.menuRoot = menuRoot;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //切换主菜单的时候执行
        parentListener.menuRoot.reloadMenu(parentListener.allMenuItems.get(position).getCode());
        parentListener.treeMenuAdapter.setSelectedPosition(position);
        parentListener.treeMenuAdapter.notifyDataSetInvalidated();

        // A new adapter and listener are built on each click because each keeps the first-level
        // position it was given. Later sub-item picks are then read from that row of subMenuItems.
        parentListener.subMenuAdapter = new SubMenuAdapter(parentListener.menuRoot.getApplicationContext(), parentListener.subMenuItems, position);
        parentListener.subMenuList.setAdapter(parentListener.subMenuAdapter);
        parentListener.subMenuList.setOnItemClickListener(new SubItemClickListener(this, position));
    }
}
