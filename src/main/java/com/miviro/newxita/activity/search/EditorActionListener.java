package com.miviro.newxita.activity.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {


    final Activity_Search activity;

    EditorActionListener(Activity_Search owner){
        activity = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME actions may come with a null keyEvent, hence the check. Returning true consumes the
        // action once the search has been submitted. The Enter key counts on its press only: its
        // release comes here too and would open a second result screen.
        if ((i == EditorInfo.IME_ACTION_SEARCH || (keyEvent !=null && keyEvent.getKeyCode()==KeyEvent.KEYCODE_ENTER))
                && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.onSearchSubmit(textView);
            return true;
        }
        return false;
    }
}
