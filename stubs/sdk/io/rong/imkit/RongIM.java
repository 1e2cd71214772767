// Stand-in for the RongCloud IM kit. There is no IM server: a token is "rong-" + user id (the server
// stand-in issues it), and connect answers on the main looper with that user id. The system property
// stub.im.fail=true makes the next connect fail once (the property is then cleared). The chat opens
// the app's own conversation screen through
// rong://<package>/conversation/customer_service?targetId=<id>&title=<title>.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final String TOKEN_PREFIX = "rong-";
    private static RongIM instance;
    private static UserInfoProvider userInfoProvider;

    public static void init(Context context) {
        if (instance == null) {
            instance = new RongIM();
        }
    }

    /** Null until init has run. */
    public static RongIM getInstance() {
        return instance;
    }

    /** The provider is asked each time a name is shown, so nothing is cached here. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        final boolean fail = Boolean.getBoolean("stub.im.fail");
        if (fail) {
            System.clearProperty("stub.im.fail");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fail) {
                    callback.onError(RongIMClient.ErrorCode.NETWORK_UNAVAILABLE);
                } else if (token == null || !token.startsWith(TOKEN_PREFIX) || token.length() == TOKEN_PREFIX.length()) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(token.substring(TOKEN_PREFIX.length()));
                }
            }
        });
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title) {
        Uri uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath("customer_service")
                .appendQueryParameter("targetId", customerServiceId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
