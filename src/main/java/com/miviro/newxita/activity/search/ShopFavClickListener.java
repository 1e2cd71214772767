/*
 * Handles clicks on the shop detail favorite checkbox. A logged-out user gets the checkbox reset,
 * a toast and the login screen, and no request is sent. A logged-in user sends a favorite toggle
 * request for the shown shop, and the activity's FavToggleCallback handles the reply.
 */
package com.miviro.newxita.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;

class ShopFavClickListener implements View.OnClickListener {
    final Activity_SearchShopDetail activity;

    ShopFavClickListener(Activity_SearchShopDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.currentUser == null) {///判断是否已登陆
            // Unchecked again because no favorite change is sent for a logged-out user.
            activity.cbx_shopdetail_fav.setChecked(false);
            Toast.makeText(activity, R.string.txt_login_required, Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, Activity_Login.class));
        } else {
            // The reply to this request is handled by the activity's FavToggleCallback.
            NewxitaApi.getInstance().editFavShop(UserSession.currentUser.getUserId(),
                    UserSession.currentUser.getToken(), activity.shop.getShopId(), activity.new FavToggleCallback());
        }
    }
}
