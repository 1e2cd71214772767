/*
 * Receives a payment outcome; PayAsyncTask calls one of these three methods per result.
 */
package com.miviro.newxita.c;

public interface PayCallback {

    void onSuccess();

    void onFailure2();

    void onPending();
}
