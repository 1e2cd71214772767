/*
 * Carries a loaded drawable together with the load request and the target AsyncImageView, so that
 * applying the image can happen later through run.
 */
package com.renrelor.widget;

import android.graphics.drawable.BitmapDrawable;

class ImageSetTask implements Runnable
{
  final AsyncImageView view;
  final BitmapDrawable drawable;
  final AsyncImageView.ImageResource task;

  ImageSetTask(AsyncImageView.ImageResource task, AsyncImageView view, BitmapDrawable drawable)
  {
    this.task = task;
    this.view = view;
    this.drawable = drawable;
  }

  // Only applies the drawable if the view still shows the resource this task was loading
  @Override
  public void run()
  {
    // Checking for null first keeps matches from being called when the view no longer has any
    // resource.
    if ((this.view.getResource() != null) && (this.view.getResource().matches(this.task.resource)))
    {
      // With wrapDrawable set, only the bitmap is reused, inside a new WrappedBitmapDrawable built
      // with the view's resources.
      if (this.view.wrapDrawable)
      {
        WrappedBitmapDrawable wrapped = new WrappedBitmapDrawable(this.view.getResources(), this.drawable.getBitmap());
        this.view.setImageDrawable(wrapped);
      }
      else
      {
        this.view.setImageDrawable(this.drawable);
      }
      // A stale task never reaches this line, so loadState stays as it was.
      this.view.loadState = 1;
    }
  }
}
