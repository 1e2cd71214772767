/*
 * RecyclerView adapter base that places an optional footer after the data items. Subclasses create
 * and bind the item rows, while this class counts positions, routes the footer position to a
 * holder that wraps the footer view, and skips binding it.
 */
package com.miviro.newxita.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表的基类：数据项之后可带一个尾部视图。
 * setItems传入的列表直接持有，调用方改动该列表后调用refreshView/removeItem刷新
 */
public abstract class BaseCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0, TYPE_FOOTER = 1;
    private List<?> dataList = new ArrayList<>();
    private View footerView;

    public BaseCartAdapter(Context context) {
    }

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public List<?> getDataList() {
        return dataList;
    }

    public void setItems(List<?> items) {
        dataList = items;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        // Replaces any previous footer; passing null removes it from the count.
        footerView = footer;
        notifyDataSetChanged();
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

    /** 该项已由调用方从列表中删除，这里只通知列表 */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // Example: 3 items with a footer give 4 positions, and position 3 is the footer.
        return dataList.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a footer, position never reaches dataList.size(), so every position is an item.
        return position == dataList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // ViewHolder is abstract, hence the empty anonymous subclass around the footer view.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        // Subclasses receive TYPE_ITEM, which is 0, as viewType.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            onBindItemViewHolder(holder, position);
        }
    }
}
