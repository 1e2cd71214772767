/*
 * Lets the signed-in user send feedback text and open the help list. submitFeedBack trims the
 * input, refuses empty text with a toast, and otherwise sends it with the user id and token.
 * FeedbackCallback shows the server's message in a toast and clears the input only when that
 * message's type is true. A missing body or a failed call shows the network-error toast instead.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_UserService extends XitaAbstractActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.uc_sub_edt_feedback)
    EditText uc_sub_edt_feedback;

    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customerservice);
        tv_title.setText(R.string.uc_txt_customerservice);

        // The null check keeps an existing dialog rather than creating a second one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so that submitFeedBack can read the current user's id and token.
        UserSession.requireLogin(this);
    }

    /**
     * 返回上一页
     */
    public void onBack(View view) {
        super.onBackPressed();
    }

    /**
     * 提交反馈意见
     */
    public void submitFeedBack(View view) {
        String content = uc_sub_edt_feedback.getText().toString().trim();
        // Trimming first means whitespace-only input such as three spaces becomes empty and is
        // rejected here.
        if (content.equals("")) {
            Toast.makeText(this, R.string.uc_tip_feedrequired, Toast.LENGTH_SHORT).show();
        } else {
            NewxitaApi.getInstance().addFeedback(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), content, new FeedbackCallback());
        }
    }

    /**
     * 打开帮助中心
     */
    public void showHelp(View view) {
        startActivity(new Intent(this, Activity_HelpList.class));
    }

    /**
     * 反馈回调
     */
    class FeedbackCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                Toast.makeText(Activity_UserService.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg msg = response.body().getResult();
            // Only when getType is true is the input cleared; otherwise the text stays so it can
            // be edited and resent. The server's message is shown in either case.
            if (msg.getType()) {
                uc_sub_edt_feedback.setText("");
            }
            Toast.makeText(Activity_UserService.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_UserService.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }


    }

}
