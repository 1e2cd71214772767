/*
 * Shows one company's details, fetched with a key taken from the intent extras. onCreate reads the
 * key and loadCompany sends the request. The nested callback then either stores the returned
 * company and calls showCompany, or, on failure or an empty body, opens a reconnect confirmation
 * dialog. showCompany is the only reader of the company field, so it must run after the callback
 * has set it. It squares the header image to the screen width, fills each text row or hides it
 * when its value is empty, and loads the detail page into the web view.
 */
package com.miviro.newxita.activity.search;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Company;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.LoadingDialog;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_SearchCompanyDetail extends XitaAbstractActivity {


    /**
     * Bound by the generated binder in this package. These fields are null before binding and
     * after unbind.
     */
    @Bind(R.id.aiv_comdetail_img)
    ImageView aiv_comdetail_img;
    @Bind(R.id.tv_comdetail_name)
    TextView tv_comdetail_name;
    @Bind(R.id.tv_comdetail_zizi)
    TextView tv_comdetail_zizi;
    @Bind(R.id.tv_comdetail_business)
    TextView tv_comdetail_business;
    @Bind(R.id.tv_comdetail_contact)
    TextView tv_comdetail_contact;
    @Bind(R.id.tv_comdetail_web)
    TextView tv_comdetail_web;
    @Bind(R.id.tv_comdetail_nature)
    TextView tv_comdetail_nature;
    @Bind(R.id.tv_comdetail_size)
    TextView tv_comdetail_size;
    @Bind(R.id.tv_comdetail_phone)
    TextView tv_comdetail_phone;
    @Bind(R.id.wv_comdetail_detail)
    WebView wv_comdetail_detail;


    /**
     * Written by CompanyCallback.onResponse and read by showCompany; it stays null until a
     * response with a body arrives.
     */
    Company company = null;
    /**
     * Holds the "keys" extra, which is sent unchanged as the request key.
     */
    String companyKey = null;
    LoadingDialog loadingDialog = null;
    ConfirmDialog dialog;
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companydetail);
        // Without extras the activity finishes and loads nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.companyKey = bundle.getString("keys");
        } else {
            this.finish();
            return;
        }
        loadingDialog = new LoadingDialog(this, "");
        this.loadCompany();
    }

    /**
     * The request is asynchronous and its result arrives in a new CompanyCallback rather than
     * being returned, so callers cannot read company right after this call.
     */
    final void loadCompany() {
        NewxitaApi.getInstance().getComplainDetail(this.companyKey, new CompanyCallback());
    }

    private void showCompany() {
        // Width and height both take the screen width, so the image area is square: 1080 by 1080
        // pixels on a 1080-pixel-wide screen. The cast assumes the image's parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) aiv_comdetail_img
                .getLayoutParams();
        params.width = NewXiTaApplication.screenWidth;
        params.height = NewXiTaApplication.screenWidth;
        aiv_comdetail_img.setLayoutParams(params);

        // Images are decoded at a power-of-two sample size in RGB_565, which uses two bytes per
        // pixel instead of four, and are cached in memory and on disk. The listener receives the
        // image view and a default drawable.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(company.getBCompanyImg(),
                aiv_comdetail_img, options,
                new DefaultImageListener(aiv_comdetail_img,
                        R.drawable.img_default));
        tv_comdetail_name.setText(company.getCompanyName());
        // Each optional row follows this pattern: a non-empty value is inserted into its format
        // string resource. An empty string hides the row with GONE, so it takes no space in the
        // layout.
        if (!company.getQualification().equals("")) {
            tv_comdetail_zizi.setText(getString(
                    R.string.txt_comdetail_zizi, company.getQualification()));
        } else {
            tv_comdetail_zizi.setVisibility(View.GONE);
        }
        if (!company.getCompanyBusiness().equals("")) {
            tv_comdetail_business
                    .setText(getString(R.string.txt_comdetail_business, company
                            .getCompanyBusiness()));

        } else {
            tv_comdetail_business.setVisibility(View.GONE);
        }

        if (!company.getContact().equals("")) {
            tv_comdetail_contact.setText(getString(
                    R.string.txt_comdetail_contact, company.getContact()));
        } else {
            tv_comdetail_contact.setVisibility(View.GONE);
        }

        if (!company.getCompanyWeb().equals("")) {
            tv_comdetail_web.setText(getString(R.string.txt_comdetail_web,
                    company.getCompanyWeb()));
        } else {
            tv_comdetail_web.setVisibility(View.GONE);
        }

        if (!company.getCompanyNature().equals("")) {
            tv_comdetail_nature.setText(getString(
                    R.string.txt_comdetail_nature, company.getCompanyNature()));

        } else {
            tv_comdetail_nature.setVisibility(View.GONE);
        }
        if (!company.getCompanySize().equals("")) {
            tv_comdetail_size.setText(getString(R.string.txt_comdetail_size,
                    company.getCompanySize()));
        } else {
            tv_comdetail_size.setVisibility(View.GONE);
        }
        if (!company.getContactPhone().equals("")) {
            tv_comdetail_phone.setText(getString(R.string.txt_comdetail_phone,
                    company.getContactPhone()));
        } else {
            tv_comdetail_phone.setVisibility(View.GONE);
        }

        wv_comdetail_detail.loadUrl(company.getDetailUrl());

    }

    /**
     * Takes a View so it can act as a click handler, and goes through the same back handling as
     * the system back key.
     */
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * As an inner class it reaches the activity's fields and showCompany directly. loadCompany
     * creates one instance per request.
     */
    class CompanyCallback implements Callback<Result<Company>> {
        final Activity_SearchCompanyDetail activity = Activity_SearchCompanyDetail.this;


        @Override
        public void onFailure(Throwable error) {
            // A new dialog is created on every failure and kept in the dialog field. Touches
            // outside it do not close it, and its buttons are handled by the listener built from
            // this callback.
            dialog = new ConfirmDialog(
                    Activity_SearchCompanyDetail.this,
                    new CompanyDetailDialogListener(this));
            dialog.setTitle(R.string.str_reconn_title);
            dialog.setMessage(R.string.str_reconn_cotent);
            dialog.setPositiveText(R.string.str_reconn_Positive);
            dialog.setNegativeText(R.string.str_reconn_Negative);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();


        }

        /**
         * A missing body is handled like a failure; getResult() is dereferenced without checks.
         */
        @Override
        public void onResponse(Response<Result<Company>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(new Exception());
                return;
            }
            company = response.body()
                    .getResult();
            // Runs only after company has been set from the response body.
            Activity_SearchCompanyDetail.this.showCompany();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
