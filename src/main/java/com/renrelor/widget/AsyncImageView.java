package com.renrelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose picture is loaded in the background; it remembers which resource it should show,
 * so that a late result for another resource is dropped (see ImageSetTask).
 */
public class AsyncImageView extends ImageView
{
  /** Show loaded bitmaps through a fresh WrappedBitmapDrawable. */
  boolean wrapDrawable;
  /** 1 once a loaded drawable has been applied. */
  int loadState;
  ImageResource resource;

  public AsyncImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ImageResource getResource()
  {
    return this.resource;
  }

  /** The resource (e.g. URL) a view is bound to, or a load task is loading. */
  public static class ImageResource
  {
    final String resource;

    ImageResource(String resource)
    {
      this.resource = resource;
    }

    boolean matches(String other)
    {
      return this.resource.equals(other);
    }
  }
}
