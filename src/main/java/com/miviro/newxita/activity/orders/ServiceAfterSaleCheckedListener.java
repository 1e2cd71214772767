package com.miviro.newxita.activity.orders;

import android.widget.RadioGroup;

class ServiceAfterSaleCheckedListener implements
        RadioGroup.OnCheckedChangeListener {

    final Activity_ServiceAfterSale activity;

    ServiceAfterSaleCheckedListener(Activity_ServiceAfterSale activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked button's place in the group (1 to 3) maps straight to serviceType, and
        // anything else falls back to 1. So serviceType always ends within 1 to 3.
        switch (group.indexOfChild(group.findViewById(checkedId)) + 1) {
            case 1:
                activity.serviceType = 1;
                break;
            case 2:
                activity.serviceType = 2;
                break;
            case 3:
                activity.serviceType = 3;
                break;
            default:
                activity.serviceType = 1;
                break;
        }
    }
}
