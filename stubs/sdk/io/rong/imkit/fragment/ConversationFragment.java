// Stand-in for the RongCloud IM conversation fragment, for the conversation screen's layout. It shows
// the chat partner named by the screen's rong:// Uri (targetId, name from the user info provider) and
// keeps the messages typed in this session; with no IM server nothing is delivered or received.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Uri data = getActivity().getIntent().getData();
        String targetId = data == null ? null : data.getQueryParameter("targetId");
        UserInfo target = RongIM.getUserInfoProvider() == null ? null
                : RongIM.getUserInfoProvider().getUserInfo(targetId);
        TextView partner = new TextView(getActivity());
        partner.setText(target != null && target.getName() != null ? target.getName() : targetId);
        final TextView messages = new TextView(getActivity());
        final EditText input = new EditText(getActivity());
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (input.length() > 0) {
                    messages.append(input.getText() + "\n");
                    input.setText(null);
                }
            }
        });
        root.addView(partner);
        root.addView(messages, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(input);
        root.addView(send);
        return root;
    }
}
