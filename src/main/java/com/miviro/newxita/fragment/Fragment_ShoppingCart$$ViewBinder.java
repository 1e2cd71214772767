/*
 * Binds the shopping-cart fragment's fourteen view fields from an inflated layout, and clears them
 * again when unbound. bind looks up each id through the ButterKnife Finder as a required view,
 * casts it to the field's declared type and assigns it straight to the field. unbind sets the same
 * fields back to null. The fields must not be private, because this class writes them directly
 * from the same package.
 */
package com.miviro.newxita.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Fragment_ShoppingCart$$ViewBinder<T extends com.miviro.newxita.fragment.Fragment_ShoppingCart> implements ButterKnife.ViewBinder<T>
{

	/**
	 * Each lookup passes the id and a field description twice: once to find the view and once to
	 * cast it. The description names the field in the error raised when the layout lacks that id
	 * or the view has the wrong type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		target.lnr_error = finder.castView(finder.<View> findRequiredView(source, R.id.lnr_error, "field 'lnr_error'"), R.id.lnr_error,
				"field 'lnr_error'");
		target.btn_nodataerror = finder.castView(finder.<View> findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'"),
				R.id.btn_nodataerror, "field 'btn_nodataerror'");
		target.btn_weberror = finder.castView(finder.<View> findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'"),
				R.id.btn_weberror, "field 'btn_weberror'");
		target.tv_error = finder.castView(finder.<View> findRequiredView(source, R.id.tv_error, "field 'tv_error'"), R.id.tv_error,
				"field 'tv_error'");
		target.tv_title = finder.castView(finder.<View> findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title,
				"field 'tv_title'");
		target.btn_lt = finder.castView(finder.<View> findRequiredView(source, R.id.btn_lt, "field 'btn_lt'"), R.id.btn_lt, "field 'btn_lt'");
		target.btn_rt = finder.castView(finder.<View> findRequiredView(source, R.id.btn_rt, "field 'btn_rt'"), R.id.btn_rt, "field 'btn_rt'");
		target.cbx_cart_edit = finder.castView(finder.<View> findRequiredView(source, R.id.cbx_cart_edit, "field 'cbx_cart_edit'"),
				R.id.cbx_cart_edit, "field 'cbx_cart_edit'");
		target.lnr_cartedt_false = finder.castView(
				finder.<View> findRequiredView(source, R.id.lnr_cartedt_false, "field 'lnr_cartedt_false'"), R.id.lnr_cartedt_false,
				"field 'lnr_cartedt_false'");
		target.tv_cart_tprice = finder.castView(finder.<View> findRequiredView(source, R.id.tv_cart_tprice, "field 'tv_cart_tprice'"),
				R.id.tv_cart_tprice, "field 'tv_cart_tprice'");
		target.btn_cart_submit = finder.castView(finder.<View> findRequiredView(source, R.id.btn_cart_submit, "field 'btn_cart_submit'"),
				R.id.btn_cart_submit, "field 'btn_cart_submit'");
		target.lnr_cartedt_true = finder.castView(
				finder.<View> findRequiredView(source, R.id.lnr_cartedt_true, "field 'lnr_cartedt_true'"), R.id.lnr_cartedt_true,
				"field 'lnr_cartedt_true'");
		target.btn_cart_del = finder.castView(finder.<View> findRequiredView(source, R.id.btn_cart_del, "field 'btn_cart_del'"),
				R.id.btn_cart_del, "field 'btn_cart_del'");
		// The list is bound last like the others; the order of these assignments does not matter.
		target.lst_cart = finder.castView(finder.<View> findRequiredView(source, R.id.lst_cart, "field 'lst_cart'"), R.id.lst_cart,
				"field 'lst_cart'");
	}

	/**
	 * Clears every field that bind set, so the fragment holds no views after its view is released;
	 * callbacks that touch these fields after unbind would find them null.
	 */
	@Override
	public void unbind(T target)
	{
		target.lnr_error = null;
		target.btn_nodataerror = null;
		target.btn_weberror = null;
		target.tv_error = null;
		target.tv_title = null;
		target.btn_lt = null;
		target.btn_rt = null;
		target.cbx_cart_edit = null;
		target.lnr_cartedt_false = null;
		target.tv_cart_tprice = null;
		target.btn_cart_submit = null;
		target.lnr_cartedt_true = null;
		target.btn_cart_del = null;
		target.lst_cart = null;
	}
}
