/*
 * Shows a swipeable gallery of the images in the static imageUrls list. onCreate copies those URLs
 * and creates one zoomable TouchImageView for each. A PagerAdapter loads each image with Universal
 * Image Loader when its page is instantiated. A page-change listener keeps the "n/total" counter
 * up to date. imageUrls must be set before this activity is created, because onCreate copies it
 * straight away.
 */
package com.miviro.newxita.activity.shopping;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.miviro.newxita.R;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Gallery extends XitaAbstractActivity{
	/**
	 * The list is shared by all instances and is filled by whoever opens the gallery.
	 */
	public static List<String> imageUrls;//目前先定义成静态变量了
    List<TouchImageView> views;
    @Bind(R.id.tv_title)
    TextView tv_title;
	
	@Bind(R.id.tv_gyadapterpage)
	TextView tv_gyadapterpage;
	@Bind(R.id.im_viewflow)
	ViewPager vp_goodsimgs; 
	DisplayImageOptions displayOptions;
	ArrayList<String> urls;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		urls = new ArrayList<String>();
    	// IN_SAMPLE_INT downsampling and RGB_565 (2 bytes per pixel instead of 4) cut bitmap
    	// memory. Memory and disk caching make it cheap to show a page again.
    	displayOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		tv_title.setText(R.string.txt_gd_image);
		// The copy fixes this activity's page count even if imageUrls changes later.
		urls.addAll(imageUrls);
		views = new ArrayList<TouchImageView>();
		
		// 每张图片对应一个可缩放的视图
		for (int i = 0; i < urls.size(); i++) {
			TouchImageView imageView = new TouchImageView(this);
			views.add(imageView);
		}
		// The counter starts at the first page; for example, three URLs give "1/3".
		this.tv_gyadapterpage.setText("1/"+urls.size());
		vp_goodsimgs.setFocusable(true);
		vp_goodsimgs.setAdapter(new PictureAdapter());
        vp_goodsimgs.addOnPageChangeListener(new PageChangeListener());
        
	}
	public void onBack(View view){
		super.onBackPressed();
	}
	private class PictureAdapter extends PagerAdapter{

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// The image is requested each time the page is instantiated, and repeat requests rely
			// on the cache options above.
			ImageLoader.getInstance().displayImage(urls.get(position), views.get(position),
                    displayOptions, new DefaultImageListener(views.get(position),
                            R.drawable.img_default));
			((ViewPager) container).addView(views.get(position));

			// The view itself is the page key, which isViewFromObject matches by identity.
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			// Returning null means no pager state is saved or restored.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}
		
	}
	/*
	 * 滑动翻页监听，更新页码
	 */
    private class PageChangeListener implements ViewPager.OnPageChangeListener{
    	
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {//position posiionOfSet offSetPixel

		}       
		@Override
		public void onPageSelected(int page) {
			// page is zero-based; for example, page 2 of 5 shows "3/5".
			tv_gyadapterpage.setText((page+1)+"/"+urls.size());
		}
    }
}
