/*
 * Fragment that only inflates the other_fragment layout and returns it as its view.
 */
package com.miviro.newxita.rong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miviro.newxita.R;

public class OtherFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.other_fragment, container, false);
        return view;
    }
}
