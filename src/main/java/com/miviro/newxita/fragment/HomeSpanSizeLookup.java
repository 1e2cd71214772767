package com.miviro.newxita.fragment;

import android.support.v7.widget.GridLayoutManager;

/**
 * Reads Fragment_Home's adapter and layoutManager on every call, so both must be set before the
 * grid lays out.
 */
class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final Fragment_Home home;

    HomeSpanSizeLookup(Fragment_Home home) {
        this.home = home;
    }

    /**
     * Items that are not full-span take a single column.
     */
    @Override
    public int getSpanSize(int position) {
        // Items flagged by the adapter take the whole row
        return this.home.adapter.isHeaderPosition(position) ? this.home.layoutManager.getSpanCount() : 1;

    }
}
