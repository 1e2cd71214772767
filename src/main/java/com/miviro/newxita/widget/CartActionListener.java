/*
 * Single-method interface, so a lambda or anonymous class can implement it.
 */
package com.miviro.newxita.widget;

/**
 * 购物车数量输入框的回调：数量被修改
 */
public interface CartActionListener {
    void onDataChanged();
}
