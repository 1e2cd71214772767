/*
 * Handles the two buttons of a company detail reconnect dialog: the positive button closes the
 * dialog and finishes the activity, while the negative one requests the company again and then
 * closes the dialog.
 */
package com.miviro.newxita.activity.search;

import com.miviro.newxita.widget.ConfirmDialog;

/**
 * 重连对话框的按钮监听：退出界面或重新加载
 */
class CompanyDetailDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final Activity_SearchCompanyDetail.CompanyCallback owner;

    CompanyDetailDialogListener(Activity_SearchCompanyDetail.CompanyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
        owner.activity.dialog.dismiss();
        owner.activity.finish();
    }

    @Override
    public void onNegativeClick() {
        owner.activity.loadCompany();
        owner.activity.dialog.dismiss();
    }
}
