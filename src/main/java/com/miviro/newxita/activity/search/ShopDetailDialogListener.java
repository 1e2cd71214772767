/*
 * Handles the two buttons of the shop detail reconnect dialog, reaching the activity through the
 * callback's activity field. The positive button closes the dialog and finishes the activity; the
 * negative one sends the shop detail request again and closes the dialog.
 */
package com.miviro.newxita.activity.search;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

/**
 * 重连对话框的按钮监听：退出界面或重新加载店铺详情
 */
class ShopDetailDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final Activity_SearchShopDetail.ShopDetailCallback activity;

    ShopDetailDialogListener(Activity_SearchShopDetail.ShopDetailCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        activity.activity.reconnectDialog.dismiss();
        activity.activity.finish();
    }

    @Override
    public void onNegativeClick() {
        // A missing current user sends empty strings as id and token; the reply goes to a new
        // ShopDetailCallback created on the same activity with its stored keys.
        NewxitaApi.getInstance().getShopDetail((UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId()),
                (UserSession.currentUser == null ? "" : UserSession.currentUser.getToken()),
                activity.activity.keys, activity.activity.new ShopDetailCallback());
        activity.activity.reconnectDialog.dismiss();
    }
}
