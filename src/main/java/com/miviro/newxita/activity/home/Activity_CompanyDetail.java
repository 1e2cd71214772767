/*
 * Shows one Company taken from the launching Intent's extras under the key "com". onCreate reads
 * it and finishes at once when there are no extras; otherwise fillData fills every view from it.
 * fillData sizes the image as a square as wide as the screen and loads it through Universal Image
 * Loader. It then formats each optional text field into its string resource, hides a line whose
 * value is an empty string, and finally loads the company's detail URL into the WebView.
 */
package com.miviro.newxita.activity.home;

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
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Company;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.DefaultImageListener;

/**
 * 公司详情页
 */
public class Activity_CompanyDetail extends XitaAbstractActivity {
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
    @Bind(R.id.aiv_comdetail_img)
    ImageView aiv_comdetail_img;

    /**
     * onCreate sets this before fillData runs, and fillData reads it without a null check.
     */
    Company company = null;

    @Override

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_companydetail);

        //获取数据
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            company = (Company) extras.get("com");
        } else {
            // Returning here keeps fillData from running while company is still null.
            finish();
            return;
        }
        fillData();
    }

    private void fillData() {
        //设置公司图片
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) aiv_comdetail_img.getLayoutParams();
        // Width and height both come from screenWidth. On a 1080-pixel-wide screen, for example,
        // the image is laid out at 1080 by 1080.
        p.width = NewXiTaApplication.screenWidth;
        p.height = NewXiTaApplication.screenWidth;
        aiv_comdetail_img.setLayoutParams(p);
        // The image is decoded with IN_SAMPLE_INT subsampling and RGB_565 at two bytes per pixel,
        // and it is cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The listener receives the image view and R.drawable.img_default.
        ImageLoader.getInstance().displayImage(company.getBCompanyImg(), aiv_comdetail_img, options, new DefaultImageListener(aiv_comdetail_img, R.drawable.img_default));

        //其他参数
        tv_comdetail_name.setText(company.getCompanyName());
        // Each optional field below follows the same rule: a non-empty value fills its format
        // string, and an empty string hides the line. Because equals is called on the value
        // itself, each getter must return a non-null string.
        if (!company.getQualification().equals("")) {
            tv_comdetail_zizi.setText(getString(R.string.txt_comdetail_zizi, company.getQualification()));
        } else {
            tv_comdetail_zizi.setVisibility(View.GONE);
        }
        if (!company.getCompanyBusiness().equals("")) {
            tv_comdetail_business.setText(getString(R.string.txt_comdetail_business, company.getCompanyBusiness()));
        } else {
            tv_comdetail_business.setVisibility(View.GONE);
        }
        if (!company.getContact().equals("")) {
            tv_comdetail_contact.setText(getString(R.string.txt_comdetail_contact, company.getContact()));
        } else {
            tv_comdetail_contact.setVisibility(View.GONE);
        }
        if (!company.getCompanyWeb().equals("")) {
            tv_comdetail_web.setText(getString(R.string.txt_comdetail_web, company.getCompanyWeb()));
        } else {
            tv_comdetail_web.setVisibility(View.GONE);
        }
        if (!company.getCompanyNature().equals("")) {
            tv_comdetail_nature.setText(getString(R.string.txt_comdetail_nature, company.getCompanyNature()));
        } else {
            tv_comdetail_nature.setVisibility(View.GONE);
        }
        if (!company.getCompanySize().equals("")) {
            tv_comdetail_size.setText(getString(R.string.txt_comdetail_size, company.getCompanySize()));
        } else {
            tv_comdetail_size.setVisibility(View.GONE);
        }
        if (!company.getContactPhone().equals("")) {
            tv_comdetail_phone.setText(getString(R.string.txt_comdetail_phone, company.getContactPhone()));
        } else {
            tv_comdetail_phone.setVisibility(View.GONE);
        }
        // The detail page loads with the WebView's default settings, since no WebViewClient or
        // JavaScript setting is applied in this class.
        wv_comdetail_detail.loadUrl(company.getDetailUrl());

    }

    /**
     * It takes a View so it can act as a click handler, and only forwards to onBackPressed.
     */
    public void onBack(View view) {
        onBackPressed();
    }


    /**
     * This only calls through to the superclass, as does onStop below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
