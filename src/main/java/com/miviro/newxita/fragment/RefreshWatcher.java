/*
 * Watches text changes for the home fragment's countdown. Only afterTextChanged acts: it reads the
 * hour, minute and second views through the HomeDataCallback's home reference and calls the
 * fragment's onRefresh on a match.
 */
package com.miviro.newxita.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class RefreshWatcher implements TextWatcher {
    final Fragment_Home.HomeDataCallback owner;

    RefreshWatcher(Fragment_Home.HomeDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reload once the countdown reaches 00:00:01
        if (this.owner.home.timeHour.getText().toString().equals("00") &&
                this.owner.home.timeMinute.getText().toString().equals("00") &&
                this.owner.home.timeSecond.getText().toString().equals("01")) {
            // Matching uses exact string equality, so a field showing "0" instead of "00" does not
            // trigger it. Each further edit while all three fields still match triggers it again.
            this.owner.home.onRefresh();
        }
    }
}
