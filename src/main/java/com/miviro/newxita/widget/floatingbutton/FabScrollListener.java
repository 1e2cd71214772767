/*
 * On each scroll, finds the adapter position of the topmost attached child of the RecyclerView and
 * shows the button when that position is at or past threshold, hiding it otherwise.
 */
package com.miviro.newxita.widget.floatingbutton;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.miviro.newxita.R;

/**
 * 首个可见条目的位置达到threshold时显示浮动按钮，否则隐藏；
 * 未指定按钮时使用界面中的R.id.btn_fab
 */
public class FabScrollListener extends RecyclerView.OnScrollListener {
    private final Context context;
    private final int threshold;
    FloatingActionButton fab;

    public FabScrollListener(Context context, int threshold) {
        this.context = context;
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Looked up once from the hosting Activity; with a non-Activity context and no button set,
        // every scroll does nothing.
        if (fab == null && context instanceof Activity) {
            fab = (FloatingActionButton) ((Activity) context).findViewById(R.id.btn_fab);
        }
        if (fab == null) {
            return;
        }
        // An empty list counts as position 0, so with threshold 1 the button hides.
        int first = recyclerView.getChildCount() == 0 ? 0
                : recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        if (first >= threshold) {
            fab.show();
        } else {
            fab.hide();
        }
    }
}
