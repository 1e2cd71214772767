/*
 * Fills a list with delivery addresses and routes taps on each row's delete view to the address
 * list screen. getView reuses a recycled row when one is given. It finds the row's views only once
 * and keeps them in an AddressViewHolder stored as the row's tag. Each bind writes the row
 * position into the delete view's tag and attaches a new AddressDeleteListener, which reads that
 * tag. setAddresses swaps the whole list and asks the list to redraw.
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
import com.miviro.newxita.retrofit.result_model.AddressInfo;

import java.util.List;

/** 收货地址列表数据适配器 */
public class AddressAdapter extends BaseAdapter {

	/**
	 * Package-visible because AddressDeleteListener reads it and casts it to the address list
	 * activity.
	 */
	Context context;
	private List<AddressInfo> addresses;

	public AddressAdapter(Context context, List<AddressInfo> addresses) {
		this.context = context;
		this.addresses = addresses;
	}
	
	public void setAddresses(List<AddressInfo> addresses) {
		this.addresses = addresses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_address, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_addritem_name);
			holder.defaultView = (TextView) convertView.findViewById(R.id.tv_addritem_default);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_addritem_phone);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_addritem_address);
			holder.deleteView = (TextView) convertView.findViewById(R.id.tv_addritem_delete);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		// Set again on every bind, because a recycled row still carries the position of the item
		// it showed before.
		holder.deleteView.setTag(position);

		holder.nameView.setText(addresses.get(position).getReceiverName());
		holder.phoneView.setText(addresses.get(position).getCellPhoneNumber());
		holder.addressView.setText(addresses.get(position).getAddress());

		// Both branches are needed because a recycled row may keep the previous item's visibility.
		// INVISIBLE keeps the label's space, so the row layout does not shift.
		if (addresses.get(position).getIsDefault()) {
			holder.defaultView.setVisibility(View.VISIBLE);
		} else {
			holder.defaultView.setVisibility(View.INVISIBLE);
		}

		holder.deleteView.setOnClickListener(new AddressDeleteListener(this));
		return convertView;
	}

	public class AddressViewHolder {
		public TextView nameView;      //收货人
		public TextView defaultView;   //是否默认
		public TextView phoneView;     //电话号码
		public TextView addressView;   //地址
		public TextView deleteView; 	//删除
	}
}
