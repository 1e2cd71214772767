package com.renrelor.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A separate drawable instance around a shared bitmap.
 */
class WrappedBitmapDrawable extends BitmapDrawable
{
  WrappedBitmapDrawable(Resources res, Bitmap bitmap)
  {
    super(res, bitmap);
  }
}
