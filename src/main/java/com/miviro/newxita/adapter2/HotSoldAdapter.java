/*
 * Fills a grid with the month's hot-selling promotions, one cell per list entry, each showing the
 * item's image, sold price and amount saved. getView reuses a recycled cell when one is given, but
 * it looks up the child views and sets the image size again on every call.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.HomePromotion;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

public class HotSoldAdapter extends BaseAdapter {
    Context context;
    List<HomePromotion.MonthHotSold> promotions;

    public HotSoldAdapter(Context context, List<HomePromotion.MonthHotSold> promos) {
        this.context = context;
        this.promotions = promos;
    }

    @Override
    public int getCount() {
        return this.promotions.size();
    }

    @Override
    public Object getItem(int i) {
        return this.promotions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View containerView;
        if (view == null) {
            // Inflated against the grid as parent without attaching it, so the cell's layout
            // attributes are resolved.
            containerView = LayoutInflater.from(this.context).inflate(R.layout.adapter_gridjhg, viewGroup, false);
        } else {
            containerView = view;
        }

        ImageView imageView = (ImageView) containerView.findViewById(R.id.aiv_grd_img);
        TextView soldPriceView = (TextView) containerView.findViewById(R.id.tv_grd_price);
        TextView salePriceView = (TextView) containerView.findViewById(R.id.tv_grd_discount);

        HomePromotion.MonthHotSold promo = this.promotions.get(i);

        // The image is sized from the screen width, multiplying before dividing so integer math
        // keeps precision: 1080 px gives 1080 * 17 / 108 = 170 by 1080 * 145 / 1080 = 145.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth * 17 / 108,
                NewXiTaApplication.screenWidth * 145 / 1080));

        String thumbnailURL = promo.getGoodsImage();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Cached in memory and on disk with RGB_565 bitmaps; the listener gets the view and
        // img_default.
        ImageLoader.getInstance().displayImage(thumbnailURL, imageView, options,
                new DefaultImageListener(imageView, R.drawable.img_default));

        soldPriceView.setText(this.context.getString(R.string.RMB_f,
                promo.getSoldPrice()));
        // The saved amount uses the RMB_r string resource, while the sold price above uses RMB_f.
        salePriceView.setText(this.context.getString(R.string.RMB_r,
                promo.getSavePrice()));

        return containerView;
    }
}
