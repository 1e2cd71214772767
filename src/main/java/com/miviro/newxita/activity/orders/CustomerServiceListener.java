/*
 * Once the chat connection reports success through ConnectListener, this listener opens a RongIM
 * customer-service chat from the order-detail screen, passing NewXiTaApplication.currentAddress
 * and a string resource.
 */
package com.miviro.newxita.activity.orders;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.rong.ConnectListener;

import io.rong.imkit.RongIM;

class CustomerServiceListener implements ConnectListener {
    final Activity_OrderDetail activity;

    CustomerServiceListener(Activity_OrderDetail mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onConnected() {
        // The chat starts only from this callback, so it waits for the connection, and the held
        // activity is both the context and the source of the string.
        RongIM
                .getInstance()
                .startCustomerServiceChat(
                        activity,
                        NewXiTaApplication.currentAddress,
                        activity.getString(R.string.str_up_customservice));
    }
}
