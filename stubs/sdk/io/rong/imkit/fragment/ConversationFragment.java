// Stand-in for the RongCloud IM conversation fragment, for the conversation screen's layout. It shows
// the chat partner named by the screen's rong:// Uri (targetId, name from the user info provider) and
// no more; with no IM server nothing is delivered or received.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        String targetId = data == null ? null : data.getQueryParameter("targetId");
        UserInfo target = RongIM.getUserInfoProvider() == null ? null
                : RongIM.getUserInfoProvider().getUserInfo(targetId);
        TextView partner = new TextView(getActivity());
        partner.setText(target != null && target.getName() != null ? target.getName() : targetId);
        return partner;
    }
}
