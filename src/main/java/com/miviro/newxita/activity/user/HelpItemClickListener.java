/*
 * Opens Activity_HelpArticleDetail for the tapped help row, passing the article at that position
 * from the activity's articles list as the "article" extra. The position indexes that list
 * directly, so the list must stay in step with the adapter.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.miviro.newxita.activity.home.Activity_HelpArticleDetail;

/**
 * 帮助文章点击监听器
 */
class HelpItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_HelpList activity;

	HelpItemClickListener(Activity_HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Intent intent = new Intent(activity, Activity_HelpArticleDetail.class);
		intent.putExtra("article", activity.articles.get(i));
		activity.startActivity(intent);
	}
}
