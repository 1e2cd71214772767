/*
 * Banner page holder for the index screen: createView builds a bare ImageView and UpdateUI loads
 * the banner image into it through the shared ImageLoader. Each update also installs an
 * IndexBannerClickListener, which opens a screen according to the banner's keyword type, and
 * img_flowdefault is shown when the URI is empty or loading fails.
 */
package com.miviro.newxita.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.IndexBanner;

public class IndexBannerAdapter implements CBPageAdapter.Holder<IndexBanner> {

    private ImageView imageView;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_flowdefault)
            .showImageOnFail(R.drawable.img_flowdefault)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    public View createView(Context context) {
        // Full screen width with half that height, for example 1080 by 540 px; FIT_XY then
        // stretches the image to exactly that box whatever its aspect ratio.
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(NewXiTaApplication.screenWidth, NewXiTaApplication.screenWidth / 2);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lps);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, IndexBanner banner) {
        ImageLoader.getInstance().displayImage(banner.getImages(), imageView, options);

        imageView.setOnClickListener(new IndexBannerClickListener(context, banner));
    }

}
