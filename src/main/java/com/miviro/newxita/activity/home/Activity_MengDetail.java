/*
 * Shows the details of one Meng record passed in the intent extras under the key "com". The screen
 * has a square image, a title, ten optional labelled text lines and a web page. onCreate reads the
 * record; when there are no extras it finishes before fillViews runs, since fillViews reads the
 * record on every line. fillViews sizes and loads the image, fills or hides each text view, and
 * then loads the detail URL.
 */
package com.miviro.newxita.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Meng;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.DefaultImageListener;

/**
 * 首页萌推界别推荐企业商品
 */
public class Activity_MengDetail extends XitaAbstractActivity {
	
	@Bind(R.id.aiv_mengdetail_img)
 	ImageView aiv_mengdetail_img;
	
	@Bind(R.id.tv_mengdetail_title)
	TextView tv_mengdetail_title;
	
	@Bind(R.id.tv_mengdetail_intro)
	TextView tv_mengdetail_intro;
	
	@Bind(R.id.tv_mengdetail_brand)
	TextView tv_mengdetail_brand;
	
	@Bind(R.id.tv_mengdetail_contact)
	TextView tv_mengdetail_contact;
	
	@Bind(R.id.tv_mengdetail_product)
	TextView tv_mengdetail_product;
	
	@Bind(R.id.tv_mengdetail_origin)
	TextView tv_mengdetail_origin;
	
	@Bind(R.id.tv_mengdetail_price)
	TextView tv_mengdetail_price;
	
	@Bind(R.id.tv_mengdetail_agent)
	TextView tv_mengdetail_agent;
	
	@Bind(R.id.tv_mengdetail_shipaddress)
	TextView tv_mengdetail_shipaddress;
	
	@Bind(R.id.tv_mengdetail_contactphone)
	TextView tv_mengdetail_contactphone;
	
	@Bind(R.id.tv_mengdetail_time)
	TextView tv_mengdetail_time;
	
	@Bind(R.id.wv_mengdetail_detail)
	WebView wv_mengdetail_detail;
	
	/**
	 * Stays null when the activity finishes early; fillViews is reached only after this field has
	 * been assigned from the extras.
	 */
	Meng meng = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mengdetail);
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			meng = (Meng) extras.get("com");
		} else {
			// finish alone does not stop onCreate, so the return keeps fillViews from running on a
			// null record.
			finish();
			return;
		}
		
		fillViews();
		
	}
	
	private void fillViews() {
		// The cast needs the image's parent in the layout to be a RelativeLayout; otherwise this
		// line throws ClassCastException.
		RelativeLayout.LayoutParams aivparams = (RelativeLayout.LayoutParams) aiv_mengdetail_img.getLayoutParams();
		// Width and height both take the screen width, which makes the image square. On a
		// 1080-pixel-wide screen it is laid out at 1080 by 1080.
		aivparams.width = NewXiTaApplication.screenWidth;
		aivparams.height = NewXiTaApplication.screenWidth;
		aiv_mengdetail_img.setLayoutParams(aivparams);
		// RGB_565 stores 2 bytes per pixel instead of 4, so a 1080 by 1080 bitmap takes about 2.3
		// MB rather than 4.7 MB. IN_SAMPLE_INT lets the decoder shrink large images by a
		// whole-number factor, and caching in memory and on disk avoids fetching the same image
		// again.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(meng.getBTitleImg(), aiv_mengdetail_img, options, new DefaultImageListener(aiv_mengdetail_img,R.drawable.img_default));
		
		tv_mengdetail_title.setText(meng.getTitle());
		
		// Each of the ten optional lines follows this pattern. An empty string hides the view with
		// GONE so the row takes no space; otherwise the value is placed into its formatted string
		// resource.
		if(!meng.getIntroduction().equals("")) {
			tv_mengdetail_intro.setText(getString(R.string.txt_mengdetail_intro, meng.getIntroduction()));
		} else {
			tv_mengdetail_intro.setVisibility(View.GONE);
		}
		
		if(!meng.getBrand().equals("")) {
			tv_mengdetail_brand.setText(getString(R.string.txt_mengdetail_brand, meng.getBrand()));
		} else {
			tv_mengdetail_brand.setVisibility(View.GONE);
		}
		
		if(!meng.getCallPeople().equals("")) {
			tv_mengdetail_contact.setText(getString(R.string.txt_mengdetail_contact, meng.getCallPeople()));
		} else {
			tv_mengdetail_contact.setVisibility(View.GONE);
		}
		
		if(!meng.getTelePhone().equals("")) {
			tv_mengdetail_contactphone.setText(getString(R.string.txt_mengdetail_contactphone, meng.getTelePhone()));
		} else {
			tv_mengdetail_contactphone.setVisibility(View.GONE);
		}

		if(!meng.getProducts().equals("")) {
			tv_mengdetail_product.setText(getString(R.string.txt_mengdetail_product, meng.getProducts()));
		} else {
			tv_mengdetail_product.setVisibility(View.GONE);
		}

		if(!meng.getOrigin().equals("")) {
			tv_mengdetail_origin.setText(getString(R.string.txt_mengdetail_origin, meng.getOrigin()));
		} else {
			tv_mengdetail_origin.setVisibility(View.GONE);
		}

		if(!meng.getMarketPrice().equals("")) {
			tv_mengdetail_price.setText(getString(R.string.txt_mengdetail_price, meng.getMarketPrice()));
		} else {
			tv_mengdetail_price.setVisibility(View.GONE);
		}

		if(!meng.getAgentMode().equals("")) {
			tv_mengdetail_agent.setText(getString(R.string.txt_mengdetail_agent, meng.getAgentMode()));
		} else {
			tv_mengdetail_agent.setVisibility(View.GONE);
		}

		if(!meng.getShippedPlace().equals("")) {
			tv_mengdetail_shipaddress.setText(getString(R.string.txt_mengdetail_shipaddress, meng.getShippedPlace()));
		} else {
			tv_mengdetail_shipaddress.setVisibility(View.GONE);
		}

		if(!meng.getCreateTime().equals("")) {
			tv_mengdetail_time.setText(getString(R.string.txt_mengdetail_time, meng.getCreateTime()));
		} else {
			tv_mengdetail_time.setVisibility(View.GONE);
		}
		
		// No WebViewClient or JavaScript setting is applied here, so the WebView's defaults hold
		// for this page, with JavaScript off.
		wv_mengdetail_detail.loadUrl(meng.getDetailUrl());
	}
	
	 /**
	  * Has the public void (View) signature that a layout android:onClick handler needs, and only
	  * delegates to onBackPressed.
	  */
	 public void onBack(View view) {
		 onBackPressed();
	 }
	
	/**
	 * This override and onStop only call the superclass, so behaviour is the same as it would be
	 * without them.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
