/*
 * Immutable tab description built from three resource ids and exposed through the TabEntity
 * getters; each getter returns exactly the id passed to the constructor, with no lookup, checking
 * or conversion in between.
 */
package com.miviro.newxita.activity.orders;

import com.miviro.newxita.widget.tablayout.entity.TabEntity;

/**
 * 文字标签页：标题与选中/未选中图标的资源id（图标为0时只显示标题）
 */
public class TabItem implements TabEntity {
    final int titleRes;
    final int selectedIconRes;
    final int unselectedIconRes;

    public TabItem(int titleRes, int selectedIconRes, int unselectedIconRes) {
        this.titleRes = titleRes;
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    @Override
    public int getUnselectedIconRes() {
        return unselectedIconRes;
    }
}
