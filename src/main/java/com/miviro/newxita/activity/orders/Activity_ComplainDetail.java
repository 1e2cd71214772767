/*
 * Shows one complaint passed in by the previous screen and offers three ways to get help: a
 * common-questions article, a call to the shop, and a chat with customer service. onCreate reads
 * the complaint and fills the text views. The chat runs from getCustomService through loadKeFu to
 * KeFuCallback, which stores the token and service id before connectRongIm uses them. The activity
 * is also the chat SDK's user info provider.
 */
package com.miviro.newxita.activity.orders;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.home.Activity_HelpArticleDetail;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Complain;
import com.miviro.newxita.retrofit.result_model.KeFu;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.ShbzArticle;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_ComplainDetail extends XitaAbstractActivity implements RongIM.UserInfoProvider {

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_complaindetail_backstate)
    TextView tv_complaindetail_backstate;
    @Bind(R.id.tv_complaindetail_backtime)
    TextView tv_complaindetail_backtime;
    @Bind(R.id.tv_complaindetail_backtype)
    TextView tv_complaindetail_backtype;
    @Bind(R.id.tv_complaindetail_backreason)
    TextView tv_complaindetail_backreason;
    @Bind(R.id.tv_complaindetail_backno)
    TextView tv_complaindetail_backno;
    @Bind(R.id.tv_complaindetail_reqtime)
    TextView tv_complaindetail_reqtime;

    LoadingDialog loadingDialog = null;

    String token = null;
    String kfId = null;

    Complain complain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaindetail);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // fillDetail reads complain right after this, so the screen relies on the "complain"
            // extra being present.
            complain = (Complain) bundle.get("complain");
        }

        if (loadingDialog == null) loadingDialog = new LoadingDialog(this, "");
        fillDetail();
    }

    public void onBack(View sourceView) {
        super.onBackPressed();
    }

    private void fillDetail() {
        tv_title.setText(R.string.txt_backtitle);
        // Only status 3 gets the success icon on the left. Statuses 1, 2 and any other value clear
        // all four compound drawables, since 0 means no drawable; for example, status 2 shows just
        // the status text.
        switch (complain.getComplainStatus()) {
            case 1:
            case 2:
                tv_complaindetail_backstate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 3:
                tv_complaindetail_backstate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_success, 0, 0, 0);
                break;
            default:
                tv_complaindetail_backstate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tv_complaindetail_backstate.setText(complain.getComplainStatusWord());
        tv_complaindetail_backtime.setText(complain.getCompleteTime());
        tv_complaindetail_backtype.setText(complain.getComplainTypeWord());
        tv_complaindetail_backreason.setText(complain.getComReason());
        tv_complaindetail_backno.setText(complain.getComplainNo());
        tv_complaindetail_reqtime.setText(complain.getCreateTime());
    }

    public void question(View sourceView) {
        ShbzArticle article = new ShbzArticle();
        article.setName(getString(R.string.txt_qatitlle));
        // The base comes from the newxita.server system property or a fixed fallback. The path is
        // joined by plain concatenation, so the base has to end with a slash.
        article.setUrl(System.getProperty("newxita.server", "http://apptest.example/") + "Json/App/CommonProblem.aspx");
        Intent intent = new Intent(this, Activity_HelpArticleDetail.class);
        intent.putExtra("article", article);
        startActivity(intent);
    }

    /**
     * 进入客服页面
     */
    public void getCustomService(View sourceView) {
        // The token request needs a user name, so a user without one is sent to login instead.
        if (UserSession.currentUser != null && UserSession.currentUser.getUserName() != null) {
            loadKeFu();
        } else {
            startActivity(new Intent(this, Activity_Login.class));
        }
    }

    public void getPhoneCall(View sourceView) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + complain.getShopCallPhone())));
    }

    final void loadKeFu() {
        // Called only after getCustomService has checked that currentUser and its user name are
        // set.
        NewxitaApi.getInstance().getCustomerServiceToken(UserSession.currentUser.getUserName(), new KeFuCallback());
    }

    final void connectRongIm() {
        // The provider is registered before connecting, so the chat SDK can look up user info as
        // soon as the connection is up.
        RongIM.setUserInfoProvider(this, true);
        RongIM.connect(token, new ServiceConnectCallback(this));
    }

    class KeFuCallback implements Callback<Result<KeFu>> {

        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_ComplainDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<KeFu>> response, Retrofit retrofit) {
            if (response.body() == null) {
                // A missing body is reported like a network error; the null Throwable is never
                // read.
                onFailure(null);
                return;
            }
            final KeFu kefu = response.body().getResult();
            // Both ids are stored before connectRongIm, because connect uses token and getUserInfo
            // returns kfId. Any exception here, such as from a null result, is only logged.
            try {
                Activity_ComplainDetail.this.token = kefu.getToken();
                Activity_ComplainDetail.this.kfId = kefu.getKFId();
                connectRongIm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public UserInfo getUserInfo(String s) {
        UserInfo info = new UserInfo(kfId, "在线客服", null);
        info.setName("在线客服");
        return info;
    }

}
