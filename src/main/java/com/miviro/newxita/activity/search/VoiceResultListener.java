/*
 * Puts the first candidate of a voice recognition result, read from the bundle under
 * "results_recognition", into edt_srh_keys. A null bundle, or a list that is missing or empty,
 * leaves the text unchanged.
 */
package com.miviro.newxita.activity.search;

import android.os.Bundle;

import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;

import java.util.ArrayList;

class VoiceResultListener implements DialogRecognitionListener {


    final Activity_Search activity;

    VoiceResultListener(Activity_Search owner){
        activity = owner;
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> result = null;
        if (results != null) {
            result = results.getStringArrayList("results_recognition");

        }
        if (result != null && result.size() > 0) {
            activity.edt_srh_keys.setText(result.get(0));
        }
    }
}
