/*
 * Lists top-level category names, drawing the selected row on a white background with highlighted
 * text and the others on light grey, plus an optional left icon per position. Selection is held
 * only in selectedPosition; changing it redraws nothing until a notify call.
 */
package com.miviro.newxita.widget.treelistview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miviro.newxita.db.ArticleType;

import java.util.List;

/**
 * 一级菜单：显示分类名称，选中项高亮；icons为每项左侧图标（可为null）
 */
public class TreeMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<ArticleType> items;
    private final int[] icons;
    private int selectedPosition;

    public TreeMenuAdapter(Context context, List<ArticleType> items, int[] icons) {
        this.context = context;
        this.items = items;
        this.icons = icons;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /** 调用方用它重绘选中项：按数据变化处理，列表保留其内容 */
    @Override
    public void notifyDataSetInvalidated() {
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? SubMenuAdapter.newRow(context) : (TextView) convertView;
        view.setText(items.get(position).getName());
        boolean selected = position == selectedPosition;
        // Colours are set on every bind, recycled rows included, because a reused view still
        // carries the previous row's selection look.
        view.setBackgroundColor(selected ? Color.WHITE : 0xFFF2F2F2);
        view.setTextColor(selected ? 0xFFE4393C : Color.DKGRAY);
        view.setCompoundDrawablesWithIntrinsicBounds(
                icons != null && position < icons.length ? icons[position] : 0, 0, 0, 0);
        return view;
    }
}
