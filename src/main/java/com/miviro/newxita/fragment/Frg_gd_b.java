/*
 * Shows a product's web detail page and its parameter list under two tabs. onCreateView binds the
 * views, fills the tab bar and hands tab selection to GoodsDetailTabListener. onGoodsReady, the
 * Activity_GoodsDetail.GoodsListener callback, builds the parameter list and loads the detail URL.
 * Because onGoodsReady uses the bound views, it must run after onCreateView.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.orders.TabItem;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.adapter2.ParamsAdapter;
import com.miviro.newxita.retrofit.result_model.GoodsDetail;
import com.miviro.newxita.widget.tablayout.OrderCommonTabLayout;
import com.miviro.newxita.widget.tablayout.entity.TabEntity;
import com.miviro.newxita.widget.verticalSlide.CustListView;

import java.util.ArrayList;

/**
 * 商品详情和参数展示
 */
public class Frg_gd_b extends Fragment implements Activity_GoodsDetail.GoodsListener {

    @Bind(R.id.tl_goodsdetail)
    OrderCommonTabLayout tl_goodsdetail;
    @Bind(R.id.wv_gd_detail)
    WebView wv_gd_detail;
    @Bind(R.id.tbl_gd_params)
    CustListView tbl_gd_params;

    /**
     * Replaced with a new adapter on each onGoodsReady call that has parameters.
     */
    ParamsAdapter paramsAdapter;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_gd_b, null, false);
        ButterKnife.bind(this, v);
        // Tab order fixes the indices: detail is 0 and parameters is 1.
        ArrayList<TabEntity> tabs = new ArrayList<>();
        tabs.add(new TabItem(R.string.txt_gd_detail, 0, 0));
        tabs.add(new TabItem(R.string.txt_gd_params, 0, 0));
        tl_goodsdetail.setTabData(tabs);
        tl_goodsdetail.setOnTabSelectListener(new GoodsDetailTabListener(this));
        return v;
    }

    @Override
    public void onGoodsReady(GoodsDetail detail) {
        // With null parameters the list is left untouched, but the detail URL still loads.
        String strparams = detail.getParameters();
        if (strparams != null) {
            //参数
            String[] params = strparams.split("\\|");
            paramsAdapter = new ParamsAdapter(getActivity(), params);
            tbl_gd_params.setAdapter(paramsAdapter);
        }
        //商品详情的地址
        wv_gd_detail.loadUrl(detail.getDetail());
    }
}
