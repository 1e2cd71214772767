package com.miviro.newxita.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.a.d;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.bigkoo.convenientbanner.CBPageAdapter;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.IndexBanner;

public class IndexBannerAdapter implements CBPageAdapter.Holder<IndexBanner> {

    private ImageView imageView;
    c_2 options = new c_2.a_2()
            .b(R.drawable.img_flowdefault)
            .c(R.drawable.img_flowdefault)
            .a(d.IN_SAMPLE_INT)
            .a(true)
            .b(true)
            .a(Bitmap.Config.RGB_565)
            .a();

    @Override
    public View createView(Context context) {
        // Full screen width at a 2:1 ratio: 1080 px gives 1080 x 540. FIT_XY stretches each image
        // to fill this box whatever its own ratio.
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(NewXiTaApplication.screenWidth, NewXiTaApplication.screenWidth / 2);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(lps);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, IndexBanner banner) {
        d_2.a().a(banner.getImages(), imageView, options);

        // Replaced on each bind, so the click target follows the banner at this position.
        imageView.setOnClickListener(new IndexBannerClickListener(context, banner));
    }

}
