/*
 * Shows a product's detail page and receives its data through the StockListener callbacks.
 * onGoodsLoaded fills the text fields, the favorite checkbox and the review block, then passes the
 * image list to showImages, which builds one square ImageView per URL for a ViewPager. A page
 * listener keeps the "n/total" counter in step with the pager and reads the total from the counter
 * view's tag. Image clicks are forwarded to the host as a refresh request, so onAttach requires
 * the host context to implement OnRefreshListener.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.retrofit.result_model.Evaluate;
import com.miviro.newxita.retrofit.result_model.GoodsDetail;
import com.miviro.newxita.retrofit.result_model.Stock;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.StarsLayout;

import java.util.ArrayList;
import java.util.List;

public class Frg_gd_t extends Fragment implements Activity_GoodsDetail.StockListener {
    @Bind(R.id.vp_goodsimgs)
    ViewPager vp_goodsimgs;
    @Bind(R.id.tv_gd_imgcount)
    TextView tv_gd_imgcount;

    @Bind(R.id.cbx_gd_fav)
    CheckBox cbx_gd_fav;
    @Bind(R.id.tv_gd_name)
    TextView tv_gd_name;
    @Bind(R.id.tv_gd_price)
    TextView tv_gd_price;
    @Bind(R.id.tv_gd_price_old)
    TextView tv_gd_price_old;
    @Bind(R.id.tv_gd_cuxiao)
    TextView tv_gd_cuxiao;
    @Bind(R.id.tv_gd_stock)
    TextView tv_gd_stock;
    @Bind(R.id.tv_gd_serv)
    TextView tv_gd_serv;
    @Bind(R.id.tv_gd_peisong)
    TextView tv_gd_peisong;

    @Bind(R.id.tv_gd_evaluaterate)
    TextView tv_gd_evaluaterate;
    @Bind(R.id.tv_gd_evaluatecontent)
    TextView tv_gd_evaluatecontent;
    @Bind(R.id.tv_eval)
    TextView tv_eval;
    @Bind(R.id.lnr_eval)
    LinearLayout lnr_eval;
    @Bind(R.id.star_gd_evaluateclazz)
    StarsLayout star_gd_evaluateclazz;
    /**
     * Holds one ImageView per image URL and is rebuilt by each showImages call. The pager adapter
     * serves pages straight from this list, so the list must be filled before the adapter is
     * attached.
     */
    private List<ImageView> imageViews;
    int imageIndex = 0;
    int imageCount = 0;

    /**
     * Kept as a single instance so showImages can remove it before adding it again. A new instance
     * on each call would not match the removal.
     */
    private final PageChangeListener pageChangeListener = new PageChangeListener();

    /**
     * Host context cast in onAttach. It is null until then.
     */
    OnRefreshListener listener;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params declared on the XML root are not applied
        // here.
        View view = inflater.inflate(R.layout.frg_gd_t, null, false);
        ButterKnife.bind(this, view);
        // Makes the pager square, with both sides equal to the screen width; for example, 1080 by
        // 1080 pixels on a screen 1080 pixels wide.
        RelativeLayout.LayoutParams lpVp = new RelativeLayout.LayoutParams(
                NewXiTaApplication.screenWidth, NewXiTaApplication.screenWidth);
        vp_goodsimgs.setLayoutParams(lpVp);

        // Pins the image counter to the bottom-right corner of its parent with a 15dp inset from
        // the right and bottom edges. This replaces whatever params the layout gave it.
        RelativeLayout.LayoutParams lpTxtView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpTxtView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpTxtView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpTxtView.setMargins(0, 0, NewXiTaApplication.dpToPx(15.0F), NewXiTaApplication.dpToPx(15.0F));
        tv_gd_imgcount.setLayoutParams(lpTxtView);
        return view;
    }

    /**
     * Rebuilds the image pager from the URLs. A null or empty list returns at once and leaves the
     * previous images, counter and adapter as they were.
     */
    public void showImages(List<String> imgUrls) {
        if (imgUrls == null || imgUrls.size() == 0) {
            return;
        }
        imageViews = new ArrayList<ImageView>();
        // The counter starts on the first page; for example, four URLs give "1/4".
        tv_gd_imgcount.setText("1/".concat(imgUrls.size() + ""));
        // The total is stored as an Integer tag because PageChangeListener reads it back from this
        // view.
        tv_gd_imgcount.setTag(imgUrls.size());
        LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams(
                NewXiTaApplication.screenWidth,
                NewXiTaApplication.screenWidth);
        // Images are decoded subsampled by a whole-number factor and kept in both the memory and
        // disk caches. They use RGB_565, which takes two bytes per pixel and has no alpha.
        DisplayImageOptions opts = new DisplayImageOptions.Builder()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        int index = 0;
        for (String url : imgUrls) {
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(lpImg);
            // DefaultImageListener is given the target view and the img_default drawable.
            ImageLoader.getInstance().displayImage(url, iv, opts, new DefaultImageListener(iv, R.drawable.img_default));
            // The tag holds the image's zero-based position in the list.
            iv.setTag(index);
            iv.setOnClickListener(new ImageClickListener());
            imageViews.add(iv);
            index++;
        }
        vp_goodsimgs.setFocusable(true);
        // A new adapter is attached on each call, so the pages come from the list just built
        // above.
        vp_goodsimgs.setAdapter(new ImagePagerAdapter());
        // The single page listener is registered at most once, however often this is called.
        vp_goodsimgs.removeOnPageChangeListener(pageChangeListener);
        vp_goodsimgs.addOnPageChangeListener(pageChangeListener);
    }


    @Override
    public void onStockSelected(Stock stock) {
        tv_gd_stock.setText(stock.getPropItemName());
        tv_gd_price.setText(getString(R.string.RMB_f, stock.getPrice()));
    }

    @Override
    public void onGoodsLoaded(GoodsDetail detail) {
        imageCount = detail.getGoodsImageList().size();
        cbx_gd_fav.setChecked(detail.getIsFav());
        tv_gd_name.setText(detail.getGoodsName());
        tv_gd_price.setText(getString(R.string.RMB_f, detail.getStockList().get(0).getPrice()));
        tv_gd_price_old.setText(getString(R.string.RMB_f, detail.getGoodsPrice()));
        // ORs in the strike-through flag, so the old price is drawn crossed out and the paint's
        // other flags are kept.
        tv_gd_price_old.getPaint().setFlags(tv_gd_price_old.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_gd_name.setText(detail.getGoodsName());
        // A non-empty sale rule shows its name and type on two lines with a right arrow. An empty
        // one shows the no-promotion text, drops the arrow and clears any click listener.
        if (!detail.getSaleRuleName().equals("")) {
            tv_gd_cuxiao.setText(detail.getSaleRuleName() + "\n" + detail.getSaleRuleTypeName());
            tv_gd_cuxiao.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_right, 0);
        } else {
            tv_gd_cuxiao.setOnClickListener(null);
            tv_gd_cuxiao.setText(R.string.txt_gd_nocuxiao);
            tv_gd_cuxiao.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        tv_gd_serv.setText(detail.getServiceType());
        tv_gd_peisong.setText(detail.getFreightName());

        //评价相关
        if (detail.getEvaluateList().size() == 0) {
            // With no reviews, the review block and tv_eval are hidden and the rate shows the
            // no-review text.
            lnr_eval.setVisibility(View.GONE);
            tv_gd_evaluaterate.setText(R.string.txt_gd_noeval);
            tv_eval.setVisibility(View.GONE);
        } else {
            // Only the first review's star score and comment are shown. The rate gets the
            // txt_percent suffix; for example, a rate of 98 becomes 98 followed by that string.
            tv_eval.setVisibility(View.VISIBLE);
            tv_gd_evaluaterate.setText(detail.getEvaluateRate() + getString(R.string.txt_percent));
            star_gd_evaluateclazz.setRate(detail.getEvaluateList().get(0).getScore());
            tv_gd_evaluatecontent.setText(detail.getEvaluateList().get(0).getComment());
        }

        // Builds the pager from the loaded image list. An empty list leaves the pager as it was.
        showImages(detail.getGoodsImageList());
        vp_goodsimgs.setOnClickListener(new ImageClickListener());
        // Attached after the checked state is set from the data above, so on the first load that
        // setChecked call reaches no listener.
        cbx_gd_fav.setOnCheckedChangeListener(new FavoriteCheckListener(this));
        // The stock label starts at the first stock; onStockSelected replaces it later.
        tv_gd_stock.setText(detail.getStockList().get(0).getPropItemName());
    }

    /**
     * Flips the checkbox to the opposite of its current state and installs a new
     * FavoriteCheckListener bound to this fragment.
     */
    @Override
    public void revertFavorite() {
        // The listener is off during the flip, so undoing the toggle sends no second request.
        cbx_gd_fav.setOnCheckedChangeListener(null);
        cbx_gd_fav.setChecked(!cbx_gd_fav.isChecked());
        cbx_gd_fav.setOnCheckedChangeListener(new FavoriteCheckListener(this));
    }

    /**
     * Answers from the checkbox itself; the fragment keeps no separate favorite flag.
     */
    @Override
    public boolean isFavorite() {
        return this.cbx_gd_fav.isChecked();
    }

    /**
     * Fails early on attach: a host context that does not implement OnRefreshListener causes a
     * ClassCastException that includes the context's string form.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnRefreshListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnImageFlowListener");
        }
    }

    /**
     * A click on any image page, or on the pager, asks the host to refresh through
     * OnRefreshListener. Which image was clicked is not passed on.
     */
    class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            listener.onRefresh();
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * The position is zero-based, so selecting position 2 of 5 shows "3/5". The total comes
         * from the tag set in showImages.
         */
        @Override
        public void onPageSelected(int arg0) {
            tv_gd_imgcount.setText((arg0 + 1) + "/" + ((Integer) tv_gd_imgcount.getTag()).intValue());
        }
    }

    /**
     * Serves the prebuilt ImageViews as pages. Each view is its own page key: it is added to the
     * container on instantiate and removed on destroy, and no state is saved.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * The count follows imageViews, which showImages fills before attaching this adapter.
         */
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
