/*
 * Handles the buttons of the article screen's reconnect dialog through the callback's activity.
 * The positive button dismisses the dialog and closes the screen. The negative button reloads the
 * article, then dismisses the dialog.
 */
package com.miviro.newxita.activity.search;

import com.miviro.newxita.widget.ConfirmDialog;

class DialogActionListener implements ConfirmDialog.ConfirmDialogListener {

    final Activity_SearchArticleDetail.ArticleCallback owner;

    DialogActionListener(Activity_SearchArticleDetail.ArticleCallback callback){
        owner = callback;
    }

    @Override
    public void onPositiveClick() {
        owner.activity.reconnectDialog.dismiss();
        owner.activity.finish();
    }

    @Override
    public void onNegativeClick() {
        owner.activity.loadArticle();
        owner.activity.reconnectDialog.dismiss();
    }
}
