/*
 * Full-screen activity with no title bar that shows the conversation layout and sets its title
 * text from the "title" query parameter of the launching intent's data URI.
 */
package com.miviro.newxita.rong;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.miviro.newxita.R;

public class ConversationActivity extends FragmentActivity{

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.conversation_activity);
        titleView = (TextView) findViewById(R.id.title);
        // The launching intent must carry a data URI, since getData() is dereferenced directly.
        titleView.setText(getIntent().getData().getQueryParameter("title"));
    }
}
