/*
 * Shows a list of help articles fetched once when the screen is created. onCreate sets the title
 * and item click handler, then starts the request; HelpCallback builds the adapter from the reply.
 * A missing body or an empty article list leaves the list without an adapter.
 */
package com.miviro.newxita.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.adapter2.HelpAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_HelpList;
import com.miviro.newxita.retrofit.result_model.ShbzArticle;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_HelpList extends XitaAbstractActivity {
    HelpAdapter adapter;
    List<ShbzArticle> articles;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.lst_helplist)
    ListView lst_helplist;

    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helplist);
        tv_title.setText(R.string.uc_txt_salehelp);
        lst_helplist.setOnItemClickListener(new HelpItemClickListener(this));
        loadingDialog = new LoadingDialog(this, "");
        // One request per creation; there is no paging or refresh, so the list shows only what
        // this reply returns.
        NewxitaApi.getInstance().getAftermarketHelp(new HelpCallback());
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    class HelpCallback implements Callback<Result<Result_HelpList<ShbzArticle>>>{

        @Override
        public void onFailure(Throwable t) {
        }

        @Override
        public void onResponse(Response<Result<Result_HelpList<ShbzArticle>>> response, Retrofit retrofit) {
            // A reply without a body leaves articles null and the list empty.
            if (response.body() == null) {
                return;
            }
            articles = response.body().getResult().getHelpList();

            // The adapter is created only when at least one article arrives, so an empty reply
            // leaves the list blank.
            if(articles.size() > 0) {
                adapter = new HelpAdapter(Activity_HelpList.this, articles);
                lst_helplist.setAdapter(adapter);
            }
        }
    }
}
