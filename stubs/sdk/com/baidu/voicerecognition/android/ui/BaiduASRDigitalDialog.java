// Stand-in for the Baidu voice recognition dialog. show() opens the dialog, then "hears" the phrase
// in the system property stub.voice (default "手机"): it hands it to the listener on the main looper
// under "results_recognition" and closes.
package com.baidu.voicerecognition.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class BaiduASRDigitalDialog extends Dialog {
    private final Bundle params;
    private DialogRecognitionListener listener;

    public BaiduASRDigitalDialog(Context context, Bundle params) {
        super(context);
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }

    public void setDialogRecognitionListener(DialogRecognitionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ArrayList<String> heard = new ArrayList<String>();
                heard.add(System.getProperty("stub.voice", "手机"));
                Bundle results = new Bundle();
                results.putStringArrayList("results_recognition", heard);
                dismiss();
                if (listener != null) listener.onResults(results);
            }
        });
    }
}
