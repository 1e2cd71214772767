/*
 * ImageView subclass that adds no behaviour; the two-argument constructor is the one used when the
 * view is inflated from XML.
 */
package com.miviro.newxita.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 用户中心的头像控件（圆形图片由 AvatarDisplayer 绘制）
 */
public class AvatarImageView extends ImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
