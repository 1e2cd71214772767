/*
 * Despite its name this is an activity: it hides the window title and shows the load_fragment1
 * layout, with no other logic.
 */
package com.miviro.newxita.rong;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.miviro.newxita.R;

public class LoadConversationListFragment1 extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.load_fragment1);
    }
}
