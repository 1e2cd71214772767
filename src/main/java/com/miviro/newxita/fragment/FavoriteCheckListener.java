/*
 * Handles checks on the favourite box of Frg_gd_t. With no logged-in user it puts the box back to
 * unchecked and shows a login-required toast. Otherwise it asks the host Activity_GoodsDetail to
 * toggle the favourite.
 */
package com.miviro.newxita.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.util.UserSession;

class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Frg_gd_t fragment;

	FavoriteCheckListener(Frg_gd_t fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (UserSession.currentUser == null) {
			// The listener is detached first so that setChecked(false) does not call this method
			// again. It is put back straight after.
			fragment.cbx_gd_fav.setOnCheckedChangeListener(null);
			fragment.cbx_gd_fav.setChecked(false);
			fragment.cbx_gd_fav.setOnCheckedChangeListener(this);
			Toast.makeText(fragment.getActivity(), R.string.txt_login_required,
					Toast.LENGTH_SHORT).show();
		} else {
			((Activity_GoodsDetail) fragment.getActivity()).toggleFavorite();
		}
	}

}
