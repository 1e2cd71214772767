/*
 * Runs an Alipay payment off the main thread and reports how it ended. doInBackground calls
 * PayTask.pay with the order string given to the constructor. onPostExecute, back on the main
 * thread, wraps the raw result in PayResult and calls one of the three PayCallback methods based
 * on its status code.
 */
package com.miviro.newxita.c;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

final class PayAsyncTask extends AsyncTask<String, Integer, String> {
    final Activity activity;
    final String payInfo;
    final PayCallback callback;

    PayAsyncTask(Activity act, String payInfo, PayCallback callback) {
        this.activity = act;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        // The execute arguments are passed on here, but doPay ignores them and uses payInfo.
        return doPay(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    protected String doPay(String... params) {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);
        return result;
    }

    protected void handleResult(String payResult) {
        PayResult result = new PayResult(payResult);
        String resultStatus = result.getResultStatus();
        // Status 9000 maps to success and 8000 to pending; any other value, null included, maps to
        // failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            callback.onSuccess();//支付成功
        } else if (TextUtils.equals(resultStatus, "8000")) {

            callback.onPending();//支付待处理
        } else {

            callback.onFailure2();//支付失败
        }
    }
}
