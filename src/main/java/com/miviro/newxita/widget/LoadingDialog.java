/*
 * Untitled dialog built in code: a vertical, centred layout with 16 dp padding that holds a
 * progress spinner and, only for a non-empty message, a text line below it.
 */
package com.miviro.newxita.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：请求前显示，回调里关闭；消息为空时只显示进度圈
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // TextUtils.isEmpty treats null and "" alike, so both give the spinner alone.
        if (!TextUtils.isEmpty(message)) {
            TextView tv_message = new TextView(context);
            tv_message.setText(message);
            layout.addView(tv_message);
        }
        setContentView(layout);
        // Outside touches do not close it; cancelable keeps its default, so the back key still
        // can.
        setCanceledOnTouchOutside(false);
    }
}
