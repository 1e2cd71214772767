/*
 * Lets the user pick one value per property class of a goods item, find the matching stock and
 * choose a purchase count, then returns the stock, count and price to the caller. onCreate reads
 * the goods and a mode that only relabels the submit button, then buildPropViews lays out
 * clickable option views wrapped into rows. Option clicks fill selectedProps, and once every class
 * has a value, updateStockInfo shows price and stock and clamps the count. The minus and plus
 * buttons and the number pad popup edit tv_ss_num and num, and submit returns RESULT_OK with the
 * chosen stock.
 */
package com.miviro.newxita.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.GoodsDetail;
import com.miviro.newxita.retrofit.result_model.PropClass;
import com.miviro.newxita.retrofit.result_model.Stock;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.PopWindow_Cal;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class Activity_StockSet extends XitaAbstractActivity implements View.OnClickListener {

	@Bind({R.id.lnr_stockset})
	LinearLayout lnr_stockset;
	@Bind({R.id.lnr_numset})
	LinearLayout lnr_numset;
	@Bind({R.id.btn_ss_numsub})
	Button btn_ss_numsub;
	@Bind({R.id.btn_ss_numadd})
	Button btn_ss_numadd;
	@Bind({R.id.tv_ss_num})
	TextView tv_ss_num;
	@Bind({R.id.tv_ss_numpre})
	TextView tv_ss_numpre;
	@Bind({R.id.tv_ss_nummax})
	TextView tv_ss_nummax;
	@Bind({R.id.tv_ss_price})
	TextView tv_ss_price;
	@Bind({R.id.tv_ss_stockname})
	TextView tv_ss_stockname;
	@Bind({R.id.btn_ss_submit})
	Button btn_ss_submit;
	
	/**
	 * Set from the "goodsinfo" extra. While it is null, buildPropViews adds no options and no
	 * click listeners, including the one on submit.
	 */
	GoodsDetail goodsDetail = null;
	/**
	 * Counts property classes as buildPropViews runs. Each option's tag ends with its class index,
	 * and selectedProps is sized from the final value.
	 */
	int propIndex = 0;	//属性总数量
	/**
	 * Purchase count shown in tv_ss_num. It starts at 1, and the minus button and number pad keep
	 * it at 1 or more.
	 */
	int num = 1;
	
	/**
	 * Every option view across all classes, in build order. Click handling scans it to reset the
	 * other options of the same class.
	 */
	List<TextView> stockViews = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stockset);
		Bundle bundle = this.getIntent().getExtras();
		if(null!=bundle) {
			goodsDetail = (GoodsDetail)bundle.get("goodsinfo");
			// Mode 1, 2 or 3 picks the submit label; any other value keeps the layout's label.
			int mode = bundle.getInt("mode");
			switch (mode) {
			case 1:
				btn_ss_submit.setText(R.string.str_sure);
				break;
			case 2:
				btn_ss_submit.setText(R.string.txt_gd_addtocart);
				break;
			case 3:
				btn_ss_submit.setText(R.string.txt_gd_buynow);
				break;
			default:
				break;
			}
		} else {
			Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
		}
		tv_ss_num.setText(""+num);
		buildPropViews();
	}
	
	public void onBack(View view) {
		this.onBackPressed();
		this.setResult(Activity.RESULT_CANCELED);
		this.finish();
	}
	
	private void buildPropViews() {
		if(null==goodsDetail) return;
		
		btn_ss_numsub.setOnClickListener(this);
		btn_ss_numadd.setOnClickListener(this);
		tv_ss_num.setOnClickListener(this);
		btn_ss_submit.setOnClickListener(this);
		
		// Row width budget is 70% of the screen minus 20 dp of padding. With dp1 of 3 and a screen
		// 1080 px wide, maxWidth is 756 and lineWidth is 696.
		int dp1 = NewXiTaApplication.dpToPx(1);
		int maxWidth = (int) (NewXiTaApplication.screenWidth * 0.7);
		int lineWidth = maxWidth - 20 * dp1;	//内边距
		
		stockViews = new ArrayList<TextView>();
		
		for(PropClass item : goodsDetail.getPropClassList()) {
			LinearLayout lnrPropTotal = new LinearLayout(this);
			lnrPropTotal.setOrientation(LinearLayout.VERTICAL);
			TextView tvTip = (TextView) getLayoutInflater().inflate(R.layout.layout_tv_stock, null);
			LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp0.setMargins(dp1, dp1 * 5, dp1, dp1);
			tvTip.setLayoutParams(lp0);
			tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tvTip.setPadding(dp1*3, dp1*3, dp1*3, dp1*3);
			tvTip.setTextColor(0xFF4D4D4D);
			tvTip.setText(item.getClassName());
			
			LinearLayout lnrPropList = new LinearLayout(this);
			lnrPropList.setOrientation(LinearLayout.VERTICAL);	//默认换行
			
			LinearLayout lnrTvList = new LinearLayout(this);
			lnrTvList.setOrientation(LinearLayout.HORIZONTAL);	//默认不换行
			
			LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp1.setMargins(dp1*5, dp1*5, dp1*5, dp1*5);
			
			int lineW = 0;	//每行的宽度，大于lineWidth时就要换行。
			
			for(String str : item.getClassList()) {//某个属性，如：颜色
				TextView tvProp = (TextView) getLayoutInflater().inflate(R.layout.layout_tv_stock, null);
				tvProp.setLayoutParams(lp1);
				// Tag is "className,value,index"; StockOptionClickListener reads the index after
				// the last comma.
				tvProp.setTag(item.getClassName()+","+str+","+propIndex);
				tvProp.setText(str);
				tvProp.setGravity(Gravity.CENTER);
				tvProp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				tvProp.setTextColor(0xFF4D4D4D);
				tvProp.setPadding(dp1*10, dp1*5, dp1*10, dp1*5);
				
				tvProp.setOnClickListener(new StockOptionClickListener());
				
				tvProp.setBackgroundResource(R.drawable.btn_stock_false);

				// Option width is the text width plus the 10 dp left and right padding set above.
				int temW = (int) (measureTextWidth(tvProp, str) + dp1 * 20);
				
				// When the option would overflow, the current row goes into lnrPropList and a
				// fresh horizontal row starts. With lineWidth 696, a 160 px option after lineW 600
				// starts a new row.
				if(lineW + temW > lineWidth) {//超过单行宽度
					lineW = 0;
					lnrPropList.addView(lnrTvList);
					lnrTvList = new LinearLayout(this);
					lnrTvList.setOrientation(LinearLayout.HORIZONTAL);
				}
				
				lnrTvList.addView(tvProp);
				stockViews.add(tvProp);
				
				// Advances by the option width plus the 10 dp of horizontal margin from lp1.
				// Example: text 100 px wide with dp1 3 gives temW 160, and lineW grows by 190.
				lineW += temW + dp1 * 10;
			}
			//TO lnrPropList
			lnrPropList.addView(lnrTvList);
			//TO LINE
			lnrPropTotal.addView(tvTip);
			lnrPropTotal.addView(lnrPropList);
			lnr_stockset.addView(lnrPropTotal);
			// Incremented only after every option of the class is tagged, so all options of one
			// class share one index.
			propIndex ++;
		}
		
	}
	
	/**
	 * Picks the first stock whose prop item name contains every selected value as a whole value,
	 * not inside a longer one (L does not match XL); if none matches, nothing changes and
	 * selectedStock keeps its previous value.
	 */
	private void updateStockInfo() {
		
		for(Stock stock : goodsDetail.getStockList()) {//某个子商品
			boolean contains = true;	//是此属性
			for(String prop : selectedProps) {
				contains &= stock.hasPropValue(prop);
			}
			if(contains) {
				selectedStock = stock;	//将选中的属性保存下来
				price = stock.getPrice();
				stockNumber = stock.getNumber();
				
				tv_ss_numpre.setText(R.string.txt_gd_stocknumpre);
				tv_ss_nummax.setText(getString(R.string.txt_gd_stocknum, stockNumber));
				// Clamps the current count down to the stock; for example, a count of 8 with 3 in
				// stock becomes 3. A stock of 0 leaves the count alone, because the count row is
				// hidden below.
				if(Integer.parseInt(tv_ss_num.getText().toString()) > stockNumber) {//当前购买量超过了库存量,就变到库存量
					if(0 != stockNumber) {
						tv_ss_num.setText(""+stockNumber);
						btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_enable);
						btn_ss_numadd.setBackgroundResource(R.drawable.bg_add_disable);
					}
				}
				tv_ss_price.setText(getString(R.string.RMB_f, price));
				tv_ss_stockname.setText(stock.getPropItemName());
				if(0==stockNumber) {
					btn_ss_submit.setEnabled(false);
					btn_ss_submit.setBackgroundResource(R.drawable.btn_gray_true);
					lnr_numset.setVisibility(View.GONE);
				} else {
					btn_ss_submit.setEnabled(true);
					btn_ss_submit.setBackgroundResource(R.drawable.btn_theme_red);
					lnr_numset.setVisibility(View.VISIBLE);
				}
				return;
			}
		}
	}
	
	class StockOptionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			// Created on the first option click, after buildPropViews has finished counting, so it
			// holds one slot per class.
			if(null==selectedProps) {
				selectedProps = new String[propIndex];
			}
			
			// Class index taken after the last comma of the tag. For "Color,Red,0" this is 0, even
			// if the value itself contains commas.
			int pindex = Integer.parseInt(v.getTag().toString().substring(v.getTag().toString().lastIndexOf(",") + 1));
			
			for(TextView tv : stockViews) {
				String tag = (String) tv.getTag();
				// Options of the clicked class are matched by the class index ending the tag: the
				// clicked one is highlighted and stored at its class index, the rest are reset.
				if(tag.endsWith(","+pindex)) {//是同一属性的textview
					if(tv.getTag().toString().equals(v.getTag().toString())) {//选中
						selectedProps[pindex] = tv.getText().toString();
						tv.setBackgroundResource(R.drawable.btn_serv_false);
					} else {
						tv.setBackgroundResource(R.drawable.btn_stock_false);
					}
				}
			}
			
			// The stock lookup runs only once every class has a value. Until then, the price and
			// stock labels stay as they were.
			boolean isStockAll = true;
			for(String prop : selectedProps) {
				if(null==prop) {
					isStockAll = false;//选择不完全
					break;
				}
			}
			if(isStockAll) {//选择完全
				updateStockInfo();
			}
		}
	}
	
	/**
	 * Pixel width of the string drawn with the view's current paint, so the text size must be set
	 * before this is called.
	 */
	public static float measureTextWidth(TextView view,String originString){
        return view.getPaint().measureText(originString);
    }

	/**
	 * Digit-only text beyond the int range counts as Integer.MAX_VALUE.
	 */
	private static int parseCount(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return Integer.MAX_VALUE;
		}
	}

	/*---------------------numPickerTool--------------------*/
	
	String[] selectedProps = null;
	int stockNumber = 0;
	Stock selectedStock = null;	//选中的属性
	
	double price = 0;
	
	/**
	 * Handles the count field, minus, plus and submit. Option views use StockOptionClickListener
	 * instead.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.tv_ss_num://输入购买数量
			// The number pad popup is built once and reused on later taps.
			if(null==calPopWindow) {
				calPopWindow = new PopWindow_Cal(this, new NumInputListener());
			}
			calPopWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			break;
			
		case R.id.btn_ss_numsub:
			//可能的情况有，無輸出，輸出大於1并且库存大于1，输出大于1并且库存等于1，输出大于1并且库存无限，等于1
			if(tv_ss_num.getText().toString().equals("")) tv_ss_num.setText("1");
			else num = Integer.parseInt(tv_ss_num.getText().toString());
			// The count never drops below 1. At 1 the minus button only shows as disabled, and
			// stepping from 2 to 1 also disables it.
			if(num==1) {//不可能小于1
				v.setBackgroundResource(R.drawable.bg_sub_disable);
			} else if(num==2) {//-2,库存可能小于2，也可能运行执行大于的操作
				num--;
				btn_ss_numadd.setBackgroundResource(R.drawable.bg_add_enable);
				v.setBackgroundResource(R.drawable.bg_sub_disable);
			} else {//-1，可能运行执行大于的操作
				num--;
				btn_ss_numadd.setBackgroundResource(R.drawable.bg_add_enable);
				v.setBackgroundResource(R.drawable.bg_sub_enable);
			}
			tv_ss_num.setText(""+num);
			break;
			
		case R.id.btn_ss_numadd:
			//判断是否输出了数量
			if(tv_ss_num.getText().toString().equals("")) tv_ss_num.setText("1");
			else num = Integer.parseInt(tv_ss_num.getText().toString());
			// 可能的情况有，無输出，输入与库存相邻，輸出等于库存，输出大于开区
			if(null!=selectedStock) {//选的库存
				// With a chosen stock, the count is capped at stockNumber. Example with 5 in
				// stock: 3 becomes 4, 4 becomes 5 and disables plus, and 5 or more becomes 5.
				if(num==stockNumber-1) {//+1 库存可能是1~2
					num++;
					btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_enable);
					v.setBackgroundResource(R.drawable.bg_add_disable );
				} else if(num >= stockNumber) {// 等于1+，库存是一个数字
					num = stockNumber;
					btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_enable);
					v.setBackgroundResource(R.drawable.bg_add_disable);
				} else {//库存大于2，并且输出小于库存
					num++;
					btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_enable);
					v.setBackgroundResource(R.drawable.bg_add_enable);
				}
			} else {
				// With no stock chosen there is no upper bound, and the plus button's look is left
				// as it is.
				num++;
				btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_enable);
			}
			tv_ss_num.setText(""+num);
			break;
			
		case R.id.btn_ss_submit://确定，提交数据
			// Submit needs a matched stock. The result carries the stock, the count read from
			// tv_ss_num and the price set by updateStockInfo.
			if(null!=selectedStock) {
				
				Intent intent = new Intent(this, Activity_GoodsDetail.class);
				intent.putExtra("stock", selectedStock);
				if(tv_ss_num.getText().equals("")) num = 1;
				else num = Integer.parseInt(tv_ss_num.getText().toString());
				intent.putExtra("num", num);
				intent.putExtra("price", price);
				this.setResult(Activity.RESULT_OK, intent);

				this.finish();
				
			} else {
				Toast.makeText(this, R.string.txt_gd_chosestock, Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}


	PopWindow_Cal calPopWindow;

	/**
	 * Number pad handler. Each digit is appended to the shown text, and the result is clamped into
	 * range, so tv_ss_num and num agree after every digit.
	 */
	class NumInputListener implements PopWindow_Cal.CalculatorListener {
		
		String currentText;
		
		@Override
		public void onDigitClicked(int digit) {
			currentText = tv_ss_num.getText().toString();
			currentText = currentText + digit;
			// With a chosen stock the count is clamped to 1 up to the stock; otherwise it is only
			// kept at 1 or more. Example: text "1" plus digit 2 with 10 in stock gives 12, shown
			// as 10. Digit 0 on empty text gives 0, shown as 1.
			if(null != selectedStock) {//检查上限
				if(parseCount(currentText)>selectedStock.getNumber()) {//大于上限
					num = selectedStock.getNumber();
					btn_ss_numadd.setBackgroundResource(R.drawable.bg_add_disable);
				} else if(parseCount(currentText)<1) {//小于下限
					num = 1;
					btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_disable);
				} else {//在范围内
					num = parseCount(currentText);
				}
			} else {//检查下限
				if(parseCount(currentText)<1) {//小于下限
					num = 1;
					btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_disable);
				} else {//在范围内
					num = parseCount(currentText);
				}
			}
			tv_ss_num.setText(""+num);
		}

		@Override
		public void onDeleteClicked() {
			// Removes only the last character of the text. num is not changed, and the text may
			// become empty.
			currentText = tv_ss_num.getText().toString();
			if(!currentText.equals("")) {
				currentText = currentText.substring(0, currentText.length()-1);
			}
			tv_ss_num.setText(currentText);
		}

		@Override
		public void onSureClicked() {
			// An empty field or a count of 1 is reset to 1 with minus disabled. A count equal to
			// the stock disables plus.
			if(tv_ss_num.getText().equals("")||(num==1)) {//输出空或等于1时重置为1
				num = 1;
				tv_ss_num.setText("1");
				btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_disable);
				btn_ss_numadd.setBackgroundResource(R.drawable.bg_add_enable);
			} else if(null!=selectedStock){//输出大于1，判断是否与库存等，
				if(num==selectedStock.getNumber()) {//等于库存
					btn_ss_numsub.setBackgroundResource(R.drawable.bg_sub_enable);
					btn_ss_numadd.setBackgroundResource(R.drawable.bg_add_disable);
				}
			}
			// The popup closes on every confirm, whichever branch ran.
			calPopWindow.dismiss();
		}
		
	}
	
}
