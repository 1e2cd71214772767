/*
 * Makes the tapped top-level type the only selected one, refreshes the type list, then shows the
 * sub-types for that type's idx.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_GoodsType activity;

	TypeItemClickListener(Activity_GoodsType activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Walks every entry so that earlier selections are cleared. pos must be a valid index into
		// topTypes.
		for (int i = 0; i < activity.topTypes.size(); i++) {
			if (i == pos) {
				activity.topTypes.get(i).setSelected(true);
			} else {
				activity.topTypes.get(i).setSelected(false);
			}
		}
		activity.typeAdapter.notifyDataSetChanged();
		activity.showSubTypes(activity.topTypes.get(pos).getIdx());
	}
}
