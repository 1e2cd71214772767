/*
 * Shows a list of distance choices; each item is a map, and its content entry is the text of a
 * single-TextView row. getView inflates a row only when no recycled view is given, and keeps that
 * row's TextView in a DistanceViewHolder stored as the tag.
 */
package com.miviro.newxita.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miviro.newxita.R;

import java.util.HashMap;
import java.util.List;

/** 距离列表适配器，显示每项的content文本 */
public class DistanceAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<HashMap<String, String>> items;

	public DistanceAdapter(Context context, List<HashMap<String, String>> items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DistanceViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_distance, null);
			holder = new DistanceViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.textview1);
			convertView.setTag(holder);
		} else {
			holder = (DistanceViewHolder) convertView.getTag();
		}
		// A map without a content key gives null, which setText shows as empty text.
		holder.textView.setText(items.get(position).get("content"));
		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter.
	 */
	public static class DistanceViewHolder {
		public TextView textView;
	}
}
