/*
 * Handles clicks on the favourite checkbox of an Activity_ShopDetail. Without a logged-in user it
 * unchecks the box, shows a toast and opens the login screen. Otherwise it sends the user id,
 * token and shop id to editFavShop and lets ShopFavCallback handle the reply.
 */
package com.miviro.newxita.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;

class FavoriteClickListener implements View.OnClickListener {
    final Activity_ShopDetail shopDetail;

    FavoriteClickListener(Activity_ShopDetail shopDetail) {
        this.shopDetail = shopDetail;
    }

    @Override
    public void onClick(View v) {
        //判断登录
        if (UserSession.currentUser == null) {
            //如果没有登录，则提示用户需要登录
            shopDetail.cbx_shopdetail_fav.setChecked(false);
            // The click had already toggled the box, so it is cleared to show that nothing was
            // saved.
            Toast.makeText(shopDetail, R.string.txt_login_required, Toast.LENGTH_SHORT).show();
            shopDetail.startActivity(new Intent(shopDetail, Activity_Login.class));
            return;
        }
        // shopDetail.new creates the inner callback bound to this activity, so it can reach its
        // checkbox when the reply arrives.
        NewxitaApi.getInstance().editFavShop(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), shopDetail.shop.getShopId(), shopDetail.new ShopFavCallback());
    }
}
