/*
 * Process-wide static store for the cart, favorite and order item lists, plus cart totals and
 * check state, which other code reads and writes directly.
 */
package com.miviro.newxita.util;

import com.miviro.newxita.retrofit.result_model.CartModel;

import java.util.ArrayList;

/**
 * 购物车持有类，暂存购物车数据
 */
public class CartHolder {
   /**
    * UserSession.logout replaces this list with null.
    */
   public static ArrayList<CartModel> cartItems = new ArrayList<CartModel>();
   public static ArrayList<CartModel> favoriteItems = new ArrayList<CartModel>();
   public static ArrayList<CartModel> orderItems = new ArrayList<CartModel>();
   public static int checkedCount = 0;
   public static double subtotal = 0;
   public static double discount = 0;
   public static double shippingFee = 0;
   public static boolean allChecked = false;

    /**
     * Sums buy counts over every cart item, and an empty cart gives 0; cartItems must not be null
     * here.
     */
    public static int getTotalBuyNums(){
        int nums = 0;
        for(int i=0, len=cartItems.size(); i< len; i++){
            CartModel model = cartItems.get(i);
            nums += model.getBuyNums();
        }
        return nums;
    }
}
