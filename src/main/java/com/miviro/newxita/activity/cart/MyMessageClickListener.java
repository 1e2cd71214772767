/*
 * Click listener that opens Activity_MyMessage from the given Activity_OrderConfirm. It does so
 * whichever view was clicked.
 */
package com.miviro.newxita.activity.cart;

import android.content.Intent;
import android.view.View;

import com.miviro.newxita.activity.user.Activity_MyMessage;

class MyMessageClickListener implements View.OnClickListener {

    final Activity_OrderConfirm activity;

    MyMessageClickListener(Activity_OrderConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Activity_MyMessage.class));
    }

}
