/*
 * Thin PhotoView subclass; zoom gestures come entirely from PhotoView, and it has one Context
 * constructor.
 */
package com.miviro.newxita.widget;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

/**
 * 商品大图浏览页中可双指、双击缩放的图片
 */
public class TouchImageView extends PhotoView {
    public TouchImageView(Context context) {
        super(context);
    }
}
