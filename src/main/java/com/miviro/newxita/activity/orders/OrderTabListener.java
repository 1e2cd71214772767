/*
 * Maps the selected order tab to a state code on Activity_Order and reloads its list through
 * onRefresh. Reselecting a tab does nothing.
 */
package com.miviro.newxita.activity.orders;

import com.miviro.newxita.widget.tablayout.listener.OnTabSelectedListener;

class OrderTabListener implements OnTabSelectedListener {
    final Activity_Order order;

    OrderTabListener(Activity_Order order) {
        this.order = order;
    }

    @Override
    public void onTabSelected(int position) {
        // Tabs 0 to 4 give -1, 10, 100, 20 and 35. Any other position leaves orderState unchanged,
        // but the list is still refreshed.
        switch (position) {
            case 0:
                order.orderState = -1;
                break;
            case 1:
                order.orderState = 10;
                break;
            case 2:
                order.orderState = 100;
                break;
            case 3:
                order.orderState = 20;
                break;
            case 4:
                order.orderState = 35;
                break;
        }
        order.onRefresh();
    }

    @Override
    public void onTabReselected(int position) {

    }
}
