/*
 * Adds no behaviour: layouts naming this class get CommonTabLayout exactly as it is.
 */
package com.miviro.newxita.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单状态、商品详情用的文字标签栏
 */
public class OrderCommonTabLayout extends CommonTabLayout {
    public OrderCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
