/*
 * Image loading callback that shows a fallback drawable in the given ImageView when a load fails,
 * is cancelled, or completes without a bitmap; successful loads are left to the image loader.
 */
package com.miviro.newxita.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载监听：加载失败、取消或没有图片时显示默认图
 */
public class DefaultImageListener extends SimpleImageLoadingListener {
    final ImageView imageView;
    final int defaultRes;

    public DefaultImageListener(ImageView imageView, int defaultRes) {
        this.imageView = imageView;
        this.defaultRes = defaultRes;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Writes to the stored imageView, not to the view argument passed by the loader.
        imageView.setImageResource(defaultRes);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.setImageResource(defaultRes);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage == null)
            imageView.setImageResource(defaultRes);
    }
}
