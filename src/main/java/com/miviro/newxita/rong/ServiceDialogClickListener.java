/*
 * Handles the two buttons of the reconnect dialog built by RongConnectCallback.onError.
 */
package com.miviro.newxita.rong;

import com.miviro.newxita.widget.ConfirmDialog;

class ServiceDialogClickListener implements ConfirmDialog.ConfirmDialogListener {

    final RongConnectCallback parent;

    ServiceDialogClickListener(RongConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPositiveClick() {
        // The close button still calls the listener, then dismisses the dialog.
        parent.listener.onConnected();
        parent.manager.reconnectDialog.dismiss();
    }

    @Override
    public void onNegativeClick() {
        // Retries with the stored token and the same listener; a new failure builds a new dialog.
        parent.manager.connectRongIM(parent.context, parent.listener);
        parent.manager.reconnectDialog.dismiss();
    }
}
