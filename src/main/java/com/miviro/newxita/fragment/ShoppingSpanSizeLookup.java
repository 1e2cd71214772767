/*
 * Grid span rule for the shopping home list, read from the fragment's adapter and layout manager
 * on every call. For example, with a span count of 2, a header position returns 2 and any other
 * position returns 1.
 */
package com.miviro.newxita.fragment;

import android.support.v7.widget.GridLayoutManager;

class ShoppingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final Fragment_ShoppingHome home;

    ShoppingSpanSizeLookup(Fragment_ShoppingHome home) {
        this.home = home;
    }

    @Override
    public int getSpanSize(int position) {
        // Items flagged by the adapter take the whole row
        return this.home.adapter.isHeaderPosition(position) ? this.home.layoutManager.getSpanCount() : 1;

    }
}
