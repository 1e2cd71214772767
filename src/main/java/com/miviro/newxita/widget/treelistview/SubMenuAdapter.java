/*
 * Lists the names of one inner list chosen from a list of groups, reusing recycled rows. Its
 * static newRow builds the row style that TreeMenuAdapter also uses, so both menu levels share
 * padding, alignment and text colour.
 */
package com.miviro.newxita.widget.treelistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miviro.newxita.db.ArticleType;

import java.util.List;

/**
 * 二级菜单：显示第groupPosition个一级分类下的子分类
 */
public class SubMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<ArticleType> items;

    public SubMenuAdapter(Context context, List<List<ArticleType>> groups, int groupPosition) {
        this.context = context;
        // Only the chosen group is kept; a groupPosition outside groups throws
        // IndexOutOfBoundsException here.
        this.items = groups.get(groupPosition);
    }

    static TextView newRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(30, 28, 30, 28);
        row.setTextColor(Color.DKGRAY);
        return row;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they hold only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? newRow(context) : (TextView) convertView;
        view.setText(items.get(position).getName());
        return view;
    }
}
