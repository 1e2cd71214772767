/*
 * Two-button dialog whose whole layout is built in code in the constructor: a title, a message and
 * a row with the negative button on the left and the positive button on the right. The setters
 * change the texts after construction. Every button click is forwarded to the listener without
 * dismissing the dialog.
 */
package com.miviro.newxita.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两个按钮的确认/重连对话框：标题、内容和 positive、negative 两个按钮。
 * 按钮只回调监听器，由监听器自己关闭对话框。
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface ConfirmDialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Must be non-null, since onClick calls it without a check.
     */
    final ConfirmDialogListener listener;
    TextView tv_title, tv_message;
    Button btn_positive, btn_negative;

    public ConfirmDialog(Context context, ConfirmDialogListener listener) {
        super(context);
        this.listener = listener;
        // Must come before setContentView; it removes the window title, so setTitle below writes
        // to tv_title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        tv_title = new TextView(getContext());
        tv_title.setTextSize(18);
        tv_message = new TextView(getContext());
        tv_message.setPadding(0, padding, 0, padding);
        layout.addView(tv_title);
        layout.addView(tv_message);
        LinearLayout buttons = new LinearLayout(context);
        btn_negative = new Button(context);
        btn_positive = new Button(context);
        // Width 0 with weight 1 each splits the row evenly; if the negative button is set to GONE,
        // the positive one takes the full width.
        buttons.addView(btn_negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btn_positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        btn_positive.setOnClickListener(this);
        btn_negative.setOnClickListener(this);
        setContentView(layout);
    }

    @Override
    public void setTitle(int titleId) {
        tv_title.setText(titleId);
    }

    public void setMessage(int messageId) {
        tv_message.setText(messageId);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    public void setPositiveText(int textId) {
        btn_positive.setText(textId);
    }

    public void setNegativeText(int textId) {
        btn_negative.setText(textId);
    }

    /**
     * 可选的 negative 按钮，调用方按需显示或隐藏，如只有在线支付时才显示“立即支付”
     */
    public View getExtraView() {
        return btn_negative;
    }

    @Override
    public void onClick(View v) {
        // Any view other than btn_positive counts as a negative click.
        if (v == btn_positive)
            listener.onPositiveClick();
        else
            listener.onNegativeClick();
    }
}
