/*
 * Callback the customer-service code invokes once a chat connection is ready.
 */
package com.miviro.newxita.rong;

public interface ConnectListener {
    void onConnected();
}
