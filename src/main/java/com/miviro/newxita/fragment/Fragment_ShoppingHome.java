/*
 * Builds the shopping home tab: a two-column goods grid whose first item is a header holding a
 * banner, eight category tiles, a wide promotion image and four feature images. Loading runs as a
 * chain: onCreateView requests the category types, TypesCallback fills the tiles and requests the
 * promotion, and PromotionCallback fills the images and calls loadGoods. GoodsListCallback then
 * appends each page to goodsList, the list the adapter shows. Pull to refresh resets page and
 * reruns the whole chain, while load-more calls loadGoods for the next page. Taps on tiles, images
 * and title buttons go with a type code to the host activity, which onAttach requires to implement
 * the fragment's OnItemClickListener.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.adapter.SearchClickListener;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.adapter2.HomeGoodsAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.retrofit.result_model.IndexBanner;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.retrofit.result_model.ShoppingHomePromotion;
import com.miviro.newxita.retrofit.result_model.ShoppingHomeTypes;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Acts as its own refresh, load-more and grid item click listener; onCreateView registers it for
 * all three.
 */
public class Fragment_ShoppingHome extends FragmentTab implements SwipeRefreshLayout.OnRefreshListener,OnMoreListener,HomeGoodsAdapter.OnItemClickListener {


    @Bind(R.id.lnr_titlebar)
    LinearLayout lnr_titlebar;

    @Bind(R.id.lnr_srh)
    LinearLayout lnr_srh;

    @Bind(R.id.v_line)
    View v_line;

    @Bind(R.id.scr_sphm)
    SuperRecyclerView scr_sphm;

    @Bind(R.id.btn_lt)
    Button btn_lt;

    @Bind(R.id.btn_rt)
    Button btn_rt;

    GridLayoutManager layoutManager;
    HomeGoodsAdapter adapter;

    View headerView;
    private ConvenientBanner<IndexBanner> banner;

    /**
     * Eight category tiles in the header; TypesCallback fills slot n from entry n-1 of the goods
     * class list.
     */
    LinearLayout typeLayout1,typeLayout2,typeLayout3,typeLayout4,typeLayout5,typeLayout6,typeLayout7,typeLayout8;
    TextView typeName1,typeName2,typeName3,typeName4,typeName5,typeName6,typeName7,typeName8;
    ImageView typeIcon1,typeIcon2,typeIcon3,typeIcon4,typeIcon5,typeIcon6,typeIcon7,typeIcon8;

    /**
     * Header images: one full-width promotion image and four feature images, all sized and loaded
     * in PromotionCallback.
     */
    ImageView straightDropImage,featureImage1,featureImage2,featureImage3,featureImage4;


    LoadingDialog loadingDialog;
    ConfirmDialog reconnectDialog;
    /**
     * Set in onAttach from the host activity; every CategoryClickListener forwards its clicks
     * through it.
     */
    com.miviro.newxita.fragment.OnItemClickListener shoppingBtnListener;

    /**
     * Banner pages from the latest promotion response.
     */
    List<IndexBanner> bannerList;


    /**
     * This same list instance is handed to the adapter, so GoodsListCallback changes the grid by
     * mutating it and calling notifyDataSetChanged rather than passing the adapter a new list.
     */
    List<Goods> goodsList = new ArrayList<>();

    /**
     * True while a goods request is out; loadGoods sets it and both GoodsListCallback outcomes
     * clear it first.
     */
    boolean loading = false;
    int loadedCount = 0;
    /**
     * Index of the next goods page to request. It only advances when a response brings at least
     * one item, so an empty page is asked for again on the next load-more.
     */
    int page = 0;


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so root attributes that depend on a parent are not applied;
        // the lint suppression covers this.
        View v = inflater.inflate(R.layout.fragment_shoppinghome, null, false);
        // The header is inflated separately because it is handed to HomeGoodsAdapter below and
        // shown as the grid's first item, not placed in the fragment layout.
        headerView = inflater.inflate(R.layout.layout_shopping_home_header,null,false);
        // Binding must follow inflation and come before the title buttons and the recycler view
        // are used below.
        ButterKnife.bind(this,v);

        // Header children are looked up by hand from headerView, since the binding above only
        // covers views in the fragment layout.
        typeLayout1 = (LinearLayout) headerView.findViewById(R.id.lnr_sh_type_1);
        typeLayout2 = (LinearLayout)headerView.findViewById(R.id.lnr_sh_type_2);
        typeLayout3 = (LinearLayout)headerView.findViewById(R.id.lnr_sh_type_3);
        typeLayout4 = (LinearLayout)headerView.findViewById(R.id.lnr_sh_type_4);
        typeLayout5 = (LinearLayout)headerView.findViewById(R.id.lnr_sh_type_5);
        typeLayout6 = (LinearLayout)headerView.findViewById(R.id.lnr_sh_type_6);
        typeLayout7 = (LinearLayout)headerView.findViewById(R.id.lnr_sh_type_7);
        typeLayout8 = (LinearLayout)headerView.findViewById(R.id.lnr_sh_type_8);

        typeIcon1 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_1);
        typeIcon2 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_2);
        typeIcon3 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_3);
        typeIcon4 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_4);
        typeIcon5 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_5);
        typeIcon6 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_6);
        typeIcon7 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_7);
        typeIcon8 = (ImageView) headerView.findViewById(R.id.aiv_sh_type_8);

        typeName1 = (TextView) headerView.findViewById(R.id.tv_sh_type_1);
        typeName2 = (TextView) headerView.findViewById(R.id.tv_sh_type_2);
        typeName3 = (TextView) headerView.findViewById(R.id.tv_sh_type_3);
        typeName4 = (TextView) headerView.findViewById(R.id.tv_sh_type_4);
        typeName5 = (TextView) headerView.findViewById(R.id.tv_sh_type_5);
        typeName6 = (TextView) headerView.findViewById(R.id.tv_sh_type_6);
        typeName7 = (TextView) headerView.findViewById(R.id.tv_sh_type_7);
        typeName8 = (TextView) headerView.findViewById(R.id.tv_sh_type_8);

        straightDropImage = (ImageView) headerView.findViewById(R.id.aiv_sh_himg);
        featureImage1 = (ImageView) headerView.findViewById(R.id.aiv_sh_img1);
        featureImage2 = (ImageView) headerView.findViewById(R.id.aiv_sh_img2);
        featureImage3 = (ImageView) headerView.findViewById(R.id.aiv_sh_img3);
        featureImage4 = (ImageView) headerView.findViewById(R.id.aiv_sh_img4);


        btn_lt.setBackgroundResource(R.drawable.btn_cate_false);
        // Type codes sent to the host are 1 for the left title button and 2 for the right; neither
        // carries a class id.
        btn_lt.setOnClickListener(new CategoryClickListener(1, null));
        btn_rt.setBackgroundResource(R.drawable.btn_rt_action_false);
        btn_rt.setOnClickListener(new CategoryClickListener(2, null));

        banner = (ConvenientBanner<IndexBanner>) headerView.findViewById(R.id.banner_shophome);

        // The banner fills the screen width at half that height, e.g. a 1080 px wide screen gives
        // 1080 x 540.
        LinearLayout.LayoutParams bannerParam = new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth,NewXiTaApplication.screenWidth/2);
        banner.setLayoutParams(bannerParam);

        loadingDialog = new LoadingDialog(getActivity(), "");

        // Two columns; the span size lookup set below decides how many of them each item spans.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        scr_sphm.setLayoutManager(layoutManager);
        adapter = new HomeGoodsAdapter(getActivity(),goodsList,headerView);
        scr_sphm.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
        layoutManager.setSpanSizeLookup(new ShoppingSpanSizeLookup(this));

        scr_sphm.setRefreshListener(this);

        // onRefresh installs this again with the same threshold of 10, because hideLoadMore
        // removes it once everything is loaded.
        scr_sphm.setupMoreListener(this,10);

        scr_sphm.setOnScrollListener(new ShoppingScrollListener(this));

        // Starts the load chain; goods are requested only after both the types response and the
        // promotion response have arrived.
        loadHomeTypes();

        return v;
    }


    private void loadHomeTypes(){
        NewxitaApi.getInstance().getShoppingHomeTypes(new TypesCallback());

    }

    /**
     * Fills the eight category tiles, then starts the promotion request. A missing body or a
     * failed call shows the reconnect dialog instead of continuing.
     */
    class TypesCallback implements Callback<Result<ShoppingHomeTypes>> {
        final Fragment_ShoppingHome home = Fragment_ShoppingHome.this;

        @Override
        public void onResponse(Response<Result<ShoppingHomeTypes>> response, Retrofit retrofit) {

            // A response without a body is handled like a failed call, so the chain stops here and
            // the reconnect dialog appears.
            if (response.body() == null) {
                onFailure(null);
                return;
            }

            ShoppingHomeTypes shoppingHomeTypes = response.body().getResult();

            // Tile icon sizing on a 1080 px screen: width = 1080*4/27 = 160, size = 160*60/80 =
            // 120 and margin = 40, so each icon is 120 px square with 40 px on every side.
            int width = NewXiTaApplication.screenWidth*4/27;

            int size = width*60/80;

            int margin = width-size;

            LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(size,size);

            iconParam.setMargins(margin,margin,margin,margin);


            // Decode with sampling, cache in memory and on disk, and use RGB_565, which stores 2
            // bytes per pixel instead of the 4 of ARGB_8888.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            // The class list must hold at least eight entries; get(7) below throws
            // IndexOutOfBoundsException on a shorter list, and entries past the eighth are
            // ignored. The class id is also kept as the name view's tag.
            typeName1.setText(shoppingHomeTypes.getGoodsClassList().get(0).getClassName());
            typeName1.setTag(shoppingHomeTypes.getGoodsClassList().get(0).getClassId());
            typeIcon1.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(0).getPhoneIconImage(), typeIcon1,options);
            // Type code 0 marks a category tile, and the tile's class id goes to the host with the
            // click.
            typeLayout1.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(0).getClassId()));

            typeName2.setText(shoppingHomeTypes.getGoodsClassList().get(1).getClassName());
            typeName2.setTag(shoppingHomeTypes.getGoodsClassList().get(1).getClassId());
            typeIcon2.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(1).getPhoneIconImage(), typeIcon2,options);

            typeLayout2.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(1).getClassId()));

            typeName3.setText(shoppingHomeTypes.getGoodsClassList().get(2).getClassName());
            typeName3.setTag(shoppingHomeTypes.getGoodsClassList().get(2).getClassId());
            typeIcon3.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(2).getPhoneIconImage(), typeIcon3,options);

            typeLayout3.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(2).getClassId()));

            typeName4.setText(shoppingHomeTypes.getGoodsClassList().get(3).getClassName());
            typeName4.setTag(shoppingHomeTypes.getGoodsClassList().get(3).getClassId());
            typeIcon4.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(3).getPhoneIconImage(), typeIcon4,options);

            typeLayout4.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(3).getClassId()));

            typeName5.setText(shoppingHomeTypes.getGoodsClassList().get(4).getClassName());
            typeName5.setTag(shoppingHomeTypes.getGoodsClassList().get(4).getClassId());
            typeIcon5.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(4).getPhoneIconImage(), typeIcon5,options);

            typeLayout5.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(4).getClassId()));

            typeName6.setText(shoppingHomeTypes.getGoodsClassList().get(5).getClassName());
            typeName6.setTag(shoppingHomeTypes.getGoodsClassList().get(5).getClassId());
            typeIcon6.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(5).getPhoneIconImage(), typeIcon6,options);

            typeLayout6.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(5).getClassId()));

            typeName7.setText(shoppingHomeTypes.getGoodsClassList().get(6).getClassName());
            typeName7.setTag(shoppingHomeTypes.getGoodsClassList().get(6).getClassId());
            typeIcon7.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(6).getPhoneIconImage(), typeIcon7,options);

            typeLayout7.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(6).getClassId()));

            typeName8.setText(shoppingHomeTypes.getGoodsClassList().get(7).getClassName());
            typeName8.setTag(shoppingHomeTypes.getGoodsClassList().get(7).getClassId());
            typeIcon8.setLayoutParams(iconParam);
            ImageLoader.getInstance().displayImage(shoppingHomeTypes.getGoodsClassList().get(7).getPhoneIconImage(), typeIcon8,options);

            typeLayout8.setOnClickListener(new CategoryClickListener(0,shoppingHomeTypes.getGoodsClassList().get(7).getClassId()));

            // Next link in the chain, requested only after all eight tiles are filled.
            NewxitaApi.getInstance().getShoppingHomePromotion(new PromotionCallback());


        }

        @Override
        public void onFailure(Throwable t) {

            // The dialog's listener receives this callback object; reconnectDialog is replaced on
            // each failure, and touching outside cannot dismiss it.
            reconnectDialog = new ConfirmDialog(getActivity(), new ShoppingSecondDialogListener(this));
            reconnectDialog.setTitle(R.string.str_reconn_title);
            reconnectDialog.setMessage(R.string.str_reconn_cotent);
            reconnectDialog.setPositiveText(R.string.str_reconn_Positive);
            reconnectDialog.setNegativeText(R.string.str_reconn_Negative);
            reconnectDialog.setCanceledOnTouchOutside(false);
            reconnectDialog.show();

        }
    }


    /**
     * Sizes and loads the promotion image, banner and four feature images, then requests the first
     * goods page. A missing body or a failure shows the reconnect dialog with a different listener
     * from the one TypesCallback uses.
     */
    class PromotionCallback implements Callback<Result<ShoppingHomePromotion>> {
        final Fragment_ShoppingHome home = Fragment_ShoppingHome.this;

        @Override
        public void onResponse(Response<Result<ShoppingHomePromotion>> response, Retrofit retrofit) {

            if (response.body() == null) {
                onFailure(null);
                return;
            }

            ShoppingHomePromotion shoppingHomePromotion = response.body().getResult();


            LinearLayout.LayoutParams straightDparams = (LinearLayout.LayoutParams) straightDropImage.getLayoutParams();
            straightDparams.width = NewXiTaApplication.screenWidth;
            // Full width at 15/64 of it in height, e.g. 1080*15/64 = 253 px after integer
            // division.
            straightDparams.height = NewXiTaApplication.screenWidth*15/64;
            straightDropImage.setLayoutParams(straightDparams);

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            // Each image load gets its own DefaultImageListener, built with the target view and a
            // default drawable.
            ImageLoader.getInstance().displayImage(shoppingHomePromotion.getStraightDrop().getImages(), straightDropImage, options, new DefaultImageListener(straightDropImage, R.drawable.img_default_long));

            bannerList = shoppingHomePromotion.getBanner();

            // The banner is set up only when the response has at least one page; otherwise it
            // keeps whatever pages it already had.
            if(bannerList !=null && bannerList.size()!=0){
                // Page views come from ShoppingBannerCreator, the indicator uses the unfocused and
                // focused dot colours, the dots are shown, and pages change with the accordion
                // transformer.
                banner.setPages(new ShoppingBannerCreator(this), bannerList).setPageIndicator(new int[]{R.color.dot_unfocus, R.color.dot_focus}).setPointViewVisible(true).setPageTransformer(ConvenientBanner.Transformer.AccordionTransformer);
            }

            // Taps on the promotion image go to SearchClickListener with the straight drop data,
            // not through the host activity.
            straightDropImage.setOnClickListener(new SearchClickListener(getActivity(),shoppingHomePromotion.getStraightDrop()));

            // Feature size comes from the screen width minus 35 dp. If dpToPx(35) returned 105 on
            // a 1080 px screen, width = 975/2 = 487 and height = 975*4/15 = 260.
            TableRow.LayoutParams featureParam = new TableRow.LayoutParams(
                    (NewXiTaApplication.screenWidth-NewXiTaApplication.dpToPx(35.0F))/2,
                    (NewXiTaApplication.screenWidth-NewXiTaApplication.dpToPx(35.0F))*4/15
            );

            featureImage1.setLayoutParams(featureParam);
            featureImage2.setLayoutParams(featureParam);
            featureImage3.setLayoutParams(featureParam);
            featureImage4.setLayoutParams(featureParam);

            ImageLoader.getInstance().displayImage(shoppingHomePromotion.getFeatureList().getImages1(), featureImage1, options, new DefaultImageListener(featureImage1, R.drawable.img_default_2v1));
            ImageLoader.getInstance().displayImage(shoppingHomePromotion.getFeatureList().getImages2(), featureImage2, options, new DefaultImageListener(featureImage2, R.drawable.img_default_2v1));
            ImageLoader.getInstance().displayImage(shoppingHomePromotion.getFeatureList().getImages3(), featureImage3, options, new DefaultImageListener(featureImage3, R.drawable.img_default_2v1));
            ImageLoader.getInstance().displayImage(shoppingHomePromotion.getFeatureList().getImages4(), featureImage4, options, new DefaultImageListener(featureImage4, R.drawable.img_default_2v1));

            // Type codes 3 to 6 tell the host which feature image was tapped; none of them carries
            // a class id.
            featureImage1.setOnClickListener(new CategoryClickListener(3,null));
            featureImage2.setOnClickListener(new CategoryClickListener(4,null));
            featureImage3.setOnClickListener(new CategoryClickListener(5,null));
            featureImage4.setOnClickListener(new CategoryClickListener(6,null));

            // Last step of the chain; on a refresh page is already 0, so this reloads the first
            // page.
            loadGoods();

        }

        @Override
        public void onFailure(Throwable t) {
            reconnectDialog = new ConfirmDialog(getActivity(), new ShoppingDialogListener(this));
            reconnectDialog.setTitle(R.string.str_reconn_title);
            reconnectDialog.setMessage(R.string.str_reconn_cotent);
            reconnectDialog.setPositiveText(R.string.str_reconn_Positive);
            reconnectDialog.setNegativeText(R.string.str_reconn_Negative);
            reconnectDialog.setCanceledOnTouchOutside(false);
            reconnectDialog.show();

        }
    }


    /**
     * Click handler carrying a fixed type code and an optional class id. It reads
     * shoppingBtnListener at click time, so it relies on onAttach having run.
     */
    class CategoryClickListener implements View.OnClickListener {

        int type;
        String classId;


        CategoryClickListener(int type,String classId){
            this.type = type;
            this.classId = classId;
        }

        @Override
        public void onClick(View v) {

            shoppingBtnListener.onItemClick(type,classId,v);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != banner) {
            // Banner pages turn automatically every 3000 ms while the fragment is resumed; onPause
            // stops the turning.
            banner.startTurning(3000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        if (banner != null){
            banner.stopTurning();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement fragment.OnItemClickListener. Otherwise attaching fails
            // with a ClassCastException naming the context.
            shoppingBtnListener = (com.miviro.newxita.fragment.OnItemClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement fragment.OnItemClickListener");
        }
    }

    /**
     * Requests the current page of recommended goods. With no logged-in user, the user id and
     * token are sent as empty strings.
     */
    private void loadGoods() {

        // One page request at a time: load-more may ask while the chain's request is still out,
        // and two requests for the same page would list its goods twice.
        if (loading) return;
        loading = true;

        NewxitaApi.getInstance().getRecommendGoods(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(), UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(), page, new GoodsListCallback());

    }

    class GoodsListCallback implements Callback<Result<Result_List<Goods>>> {
        @Override
        public void onResponse(Response<Result<Result_List<Goods>>> response, Retrofit retrofit) {

            // Cleared before any check, so a missing body still lets the next load-more send a new
            // request.
            loading = false;

            if (response.body() == null) {
                return;
            }

            List<Goods> goods = response.body().getResult().getResults();

            int recordCount = response.body().getResult().getRecordCount();

            // The first page replaces the list, which is how a refresh drops old goods, but only
            // when it is non-empty; an empty first page leaves both the list and page unchanged.
            if (page == 0) {
                if (!goods.isEmpty()) {
                    goodsList.clear();
                    goodsList.addAll(goods);
                    adapter.notifyDataSetChanged();
                    page++;
                }
            } else {
                // Later pages are appended, and page moves on only when items came back.
                if (goods.size() >= 1) {
                    page++;
                    goodsList.addAll(goods);
                    adapter.notifyDataSetChanged();
                }

            }

            // Load-more is turned off once the list size equals the server's record count. For
            // example, 25 records in pages of 10 give sizes 10, 20 and 25, and the third response
            // hides it. If the counts never match exactly, it stays on.
            if (recordCount == goodsList.size()) {
                hideLoadMore();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // Only the flag is reset; no dialog is shown, and the next load-more asks for the same
            // page again.
            loading = false;
        }
    }


    @Override
    public void onRefresh() {
        // Resets paging, puts back the load-more listener that hideLoadMore may have removed, then
        // reruns the whole chain from the category types. If a goods request is still out,
        // loadGoods at the end of the chain returns without requesting.
        page = 0;
        scr_sphm.setupMoreListener(this, 10);
        NewxitaApi.getInstance().getShoppingHomeTypes(new TypesCallback());
    }


    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // The argument values are ignored; which page to request comes from the page field.
        loadGoods();
    }


    /**
     * Stops further load-more requests and hides the progress view; onRefresh restores the
     * listener.
     */
    private void hideLoadMore() {
        scr_sphm.removeMoreListener();
        scr_sphm.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick5(View v, int position) {

        // position 0 is the header view
        Goods goods = goodsList.get(position - 1);
        Intent intent = new Intent();
        intent.setClass(getActivity(), Activity_GoodsDetail.class);
        // Activity_GoodsDetail receives the goods idx under the key gid.
        intent.putExtra("gid", goods.getIdx());
        startActivity(intent);
    }


    @Override
    public int getTitleRes() {
        return R.string.txt_shopping;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.btn_shop_true;
    }

    @Override
    public int getUnselectedIconRes() {
        return R.drawable.btn_shop_false;
    }

}
