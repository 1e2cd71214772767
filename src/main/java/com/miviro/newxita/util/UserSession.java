/*
 * Holds the logged-in user in a static field and offers checks and logout. A session counts as
 * logged in only when the user, its id and its token are all non-null. requireLogin shows a toast
 * and opens the login screen when that check fails. logout clears the user, drops the cart list
 * and turns off the AutoLogin preference.
 */
package com.miviro.newxita.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.retrofit.result_model.LogUser;

public class UserSession {
    static SharedPreferences prefs = null;
    public static LogUser currentUser = null;

    public static void requireLogin(Context context) {
        if (currentUser == null || currentUser.getUserId() == null || currentUser.getToken() == null) {
            Toast.makeText(context, R.string.app_login_error, Toast.LENGTH_SHORT).show();
            // The caller is not stopped and keeps running after the login screen starts.
            context.startActivity(new Intent(context, Activity_Login.class));
        }
    }

    public static boolean isLoggedOut(){
        return currentUser == null || currentUser.getUserId() == null || currentUser.getToken() == null;
    }

    public static void logout(Context context){
        currentUser = null;
        // The list is set to null rather than emptied, so readers such as
        // CartHolder.getTotalBuyNums need a new list before use.
        CartHolder.cartItems = null;
        prefs = context.getSharedPreferences("Xita", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // After remove then putBoolean, AutoLogin is false; commit writes synchronously.
        editor.remove("AutoLogin");
        editor.putBoolean("AutoLogin", false);
        editor.commit();
    }
}
