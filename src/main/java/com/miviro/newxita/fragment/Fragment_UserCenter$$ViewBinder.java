/*
 * Connects Fragment_UserCenter's view fields to the views of its inflated layout, and later
 * releases them. bind looks up each id through the ButterKnife finder in the given source, casts
 * the view to the field's type and stores it in the matching field of the target; unbind sets
 * those same fields back to null. The fragment calls bind from onCreateView right after inflating.
 * Every field must therefore be non-private in the fragment, since it is assigned directly from
 * here. Every id must exist in that layout, because findRequiredView raises an error instead of
 * leaving a field null.
 */
package com.miviro.newxita.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

/**
 * The type parameter accepts Fragment_UserCenter or any subclass, so the same binder fills the
 * fields a subclass inherits.
 */
public class Fragment_UserCenter$$ViewBinder<T extends com.miviro.newxita.fragment.Fragment_UserCenter> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The string passed with each id only describes the
    // field in the error raised when the view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.btn_lt, "field 'btn_lt'");
    target.btn_lt = finder.castView(view, R.id.btn_lt, "field 'btn_lt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    // v_line is declared as a plain View, so the found view is stored directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.uc_scr, "field 'uc_scr'");
    target.uc_scr = finder.castView(view, R.id.uc_scr, "field 'uc_scr'");
    view = finder.findRequiredView(source, R.id.uc_lnr, "field 'uc_lnr'");
    target.uc_lnr = finder.castView(view, R.id.uc_lnr, "field 'uc_lnr'");
    view = finder.findRequiredView(source, R.id.lnr_titlebar, "field 'lnr_titlebar'");
    target.lnr_titlebar = finder.castView(view, R.id.lnr_titlebar, "field 'lnr_titlebar'");
    view = finder.findRequiredView(source, R.id.uc_avatar, "field 'uc_avatar'");
    target.uc_avatar = finder.castView(view, R.id.uc_avatar, "field 'uc_avatar'");
    view = finder.findRequiredView(source, R.id.uc_uname, "field 'uc_uname'");
    target.uc_uname = finder.castView(view, R.id.uc_uname, "field 'uc_uname'");
    view = finder.findRequiredView(source, R.id.uc_ulevel, "field 'uc_ulevel'");
    target.uc_ulevel = finder.castView(view, R.id.uc_ulevel, "field 'uc_ulevel'");
    view = finder.findRequiredView(source, R.id.uc_goosfav, "field 'uc_goosfav'");
    target.uc_goosfav = finder.castView(view, R.id.uc_goosfav, "field 'uc_goosfav'");
    view = finder.findRequiredView(source, R.id.uc_shopfav, "field 'uc_shopfav'");
    target.uc_shopfav = finder.castView(view, R.id.uc_shopfav, "field 'uc_shopfav'");
    // The four corner badges and the entry rows below must be present even when no user is signed
    // in, because initListeners and onStart use them without null checks.
    view = finder.findRequiredView(source, R.id.uc_tv_corner_waitpay, "field 'uc_tv_corner_waitpay'");
    target.uc_tv_corner_waitpay = finder.castView(view, R.id.uc_tv_corner_waitpay, "field 'uc_tv_corner_waitpay'");
    view = finder.findRequiredView(source, R.id.uc_tv_corner_waitsend, "field 'uc_tv_corner_waitsend'");
    target.uc_tv_corner_waitsend = finder.castView(view, R.id.uc_tv_corner_waitsend, "field 'uc_tv_corner_waitsend'");
    view = finder.findRequiredView(source, R.id.uc_tv_corner_waitrecieve, "field 'uc_tv_corner_waitrecieve'");
    target.uc_tv_corner_waitrecieve = finder.castView(view, R.id.uc_tv_corner_waitrecieve, "field 'uc_tv_corner_waitrecieve'");
    view = finder.findRequiredView(source, R.id.uc_tv_corner_waitcomment, "field 'uc_tv_corner_waitcomment'");
    target.uc_tv_corner_waitcomment = finder.castView(view, R.id.uc_tv_corner_waitcomment, "field 'uc_tv_corner_waitcomment'");
    view = finder.findRequiredView(source, R.id.uc_tv_myorders, "field 'uc_tv_myorders'");
    target.uc_tv_myorders = finder.castView(view, R.id.uc_tv_myorders, "field 'uc_tv_myorders'");
    view = finder.findRequiredView(source, R.id.uc_tv_mypacket, "field 'uc_tv_mypacket'");
    target.uc_tv_mypacket = finder.castView(view, R.id.uc_tv_mypacket, "field 'uc_tv_mypacket'");
    view = finder.findRequiredView(source, R.id.uc_tv_mymessage, "field 'uc_tv_mymessage'");
    target.uc_tv_mymessage = finder.castView(view, R.id.uc_tv_mymessage, "field 'uc_tv_mymessage'");
    view = finder.findRequiredView(source, R.id.uc_tv_accountmanager, "field 'uc_tv_accountmanager'");
    target.uc_tv_accountmanager = finder.castView(view, R.id.uc_tv_accountmanager, "field 'uc_tv_accountmanager'");
    view = finder.findRequiredView(source, R.id.uc_tv_customerservice, "field 'uc_tv_customerservice'");
    target.uc_tv_customerservice = finder.castView(view, R.id.uc_tv_customerservice, "field 'uc_tv_customerservice'");
  }

  /**
   * Clears every field that bind set, in the same order; after it runs, any access to these fields
   * from the fragment sees null.
   */
  @Override public void unbind(T target) {
    target.btn_lt = null;
    target.tv_title = null;
    target.btn_rt = null;
    target.v_line = null;
    target.uc_scr = null;
    target.uc_lnr = null;
    target.lnr_titlebar = null;
    target.uc_avatar = null;
    target.uc_uname = null;
    target.uc_ulevel = null;
    target.uc_goosfav = null;
    target.uc_shopfav = null;
    target.uc_tv_corner_waitpay = null;
    target.uc_tv_corner_waitsend = null;
    target.uc_tv_corner_waitrecieve = null;
    target.uc_tv_corner_waitcomment = null;
    target.uc_tv_myorders = null;
    target.uc_tv_mypacket = null;
    target.uc_tv_mymessage = null;
    target.uc_tv_accountmanager = null;
    target.uc_tv_customerservice = null;
  }
}
