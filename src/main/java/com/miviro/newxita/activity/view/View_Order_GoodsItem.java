/*
 * Compound LinearLayout that, when created from XML, inflates the order detail item layout and
 * attaches its views as its own children.
 */
package com.miviro.newxita.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miviro.newxita.R;

public class View_Order_GoodsItem extends LinearLayout {

	public View_Order_GoodsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.item_orderdetail, this, true);
	}
}
