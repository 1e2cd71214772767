/*
 * Banner page holder that shows a goods-news article as a thumbnail, a title and an intro.
 * createView inflates the layout and keeps its views in fields, and UpdateUI then fills those
 * fields for the article at a position, so it depends on createView having run first on the same
 * holder. Tapping the page opens the article detail screen.
 */
package com.miviro.newxita.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.home.Activity_GoodsNewsDetail;
import com.miviro.newxita.retrofit.result_model.HomePromotion;

public class BannerArticleAdapter implements CBPageAdapter.Holder<HomePromotion.GoodsNews> {

    /**
     * Filled by createView, so one holder instance serves exactly one inflated page view.
     */
    private ImageView imageView;
    private TextView titleView, introView;
    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, and integer-factor downsampling further cuts
     * memory for the small thumbnail.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    private View view;

    @SuppressLint("InflateParams")
    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_banner_article, null, false);
        // A square thumbnail one eighth of the screen width, for example 135 by 135 px on a 1080
        // px wide screen; it relies on screenWidth having been set by the application.
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth / 8, NewXiTaApplication.screenWidth / 8);
        imageView = (ImageView) view.findViewById(R.id.banner_img);
        imageView.setLayoutParams(lps);
        titleView = (TextView) view.findViewById(R.id.banner_title);
        introView = (TextView) view.findViewById(R.id.banner_intro);

        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomePromotion.GoodsNews article) {
        // A fresh listener on every update, so a page reused for another position opens the
        // article it currently shows.
        view.setOnClickListener(new ArticleClickListener(context, article));

        ImageLoader.getInstance().displayImage(article.getGoodsImage(), imageView, options);
        titleView.setText(article.getTitle());
        introView.setText(article.getDesn());
    }

    class ArticleClickListener implements View.OnClickListener {

        HomePromotion.GoodsNews news;
        Context context;

        public ArticleClickListener(Context context, HomePromotion.GoodsNews news) {
            this.context = context;
            this.news = news;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, Activity_GoodsNewsDetail.class);
            // The whole article is passed under the "article" key, which Activity_GoodsNewsDetail
            // must read back with the same key.
            intent.putExtra("article", news);
            context.startActivity(intent);
        }

    }

}
