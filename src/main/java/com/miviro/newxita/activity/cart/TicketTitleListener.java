/*
 * Keeps the invoice title type in step with its radio group. Person stores type 1 and hides the
 * company-name row, and company stores type 2 and shows it. The checkedId is not used. If neither
 * radio is checked, nothing changes.
 */
package com.miviro.newxita.activity.cart;

import android.view.View;
import android.widget.RadioGroup;

class TicketTitleListener implements RadioGroup.OnCheckedChangeListener {

    final Activity_TicketSet activity;

    TicketTitleListener(Activity_TicketSet activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.rdo_ts_t_person.isChecked()) {
            activity.ticket.setType(1);
            activity.lnr_ts_t_comname.setVisibility(View.GONE);
        } else if (activity.rdo_ts_t_company.isChecked()) {
            activity.ticket.setType(2);
            activity.lnr_ts_t_comname.setVisibility(View.VISIBLE);
        }
    }

}
