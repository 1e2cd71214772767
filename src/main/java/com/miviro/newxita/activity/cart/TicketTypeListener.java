/*
 * Keeps the invoice flag and visible sections in step with the type radios. None stores flag 0,
 * resets type to 0 and hides the title section and details table. Manual stores flag 1 and shows
 * only the title section. Expire stores flag 2 and shows both. Switching between manual and expire
 * keeps the current type.
 */
package com.miviro.newxita.activity.cart;

import android.view.View;
import android.widget.RadioGroup;

class TicketTypeListener implements RadioGroup.OnCheckedChangeListener {

    final Activity_TicketSet activity;

    TicketTypeListener(Activity_TicketSet activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.rdo_ts_t_none.isChecked()) {
            activity.lnr_ts_t_title.setVisibility(View.GONE);
            activity.tbl_ts_t_content.setVisibility(View.GONE);
            activity.ticket.setFlag(0);
            activity.ticket.setType(0);
        } else if (activity.rdo_ts_t_manual.isChecked()) {
            activity.lnr_ts_t_title.setVisibility(View.VISIBLE);
            activity.tbl_ts_t_content.setVisibility(View.GONE);
            activity.ticket.setFlag(1);
        } else if (activity.rdo_ts_t_expire.isChecked()) {
            activity.lnr_ts_t_title.setVisibility(View.VISIBLE);
            activity.tbl_ts_t_content.setVisibility(View.VISIBLE);
            activity.ticket.setFlag(2);
        }
    }

}
