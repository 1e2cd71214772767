/*
 * Supplies the resource ids CommonTabLayout reads when building and redrawing tabs.
 */
package com.miviro.newxita.widget.tablayout.entity;

/**
 * 标签页的数据：标题与选中/未选中图标，均为资源id（图标为0时只显示标题）
 */
public interface TabEntity {
    int getTitleRes();

    int getSelectedIconRes();

    int getUnselectedIconRes();
}
