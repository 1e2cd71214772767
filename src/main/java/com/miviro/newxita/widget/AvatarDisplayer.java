package com.miviro.newxita.widget;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 头像显示：把加载到的图片画成圆形
 */
public class AvatarDisplayer extends CircleBitmapDisplayer {
}
