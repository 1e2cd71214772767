/*
 * A ListView with no added behaviour, distinct only by its class name.
 */
package com.miviro.newxita.widget.treelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 分类弹窗中的一级/二级菜单列表
 */
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
