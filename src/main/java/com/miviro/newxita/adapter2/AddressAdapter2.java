/*
 * Supplies a list view with one row per AddressInfo, showing the receiver's name, mobile number
 * and address. getView inflates a row only when no recycled view is offered, and keeps its three
 * TextViews in a holder stored in the view's tag so later binds skip the lookups. setAddresses
 * swaps the backing list and asks the view to redraw.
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

public class AddressAdapter2 extends BaseAdapter{
    Context context;
    private List<AddressInfo> addresses;
    public AddressAdapter2(Context context, List<AddressInfo> addresses){
        this.context=context;
        this.addresses=addresses;
    }
    /**
     * Only the list reference is replaced; notifyDataSetChanged makes the attached view call
     * getCount and getView again against the new list.
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // A null convertView means nothing can be recycled, so the row is inflated and its holder
        // built once; otherwise the holder saved by setTag is reused.
        if(convertView==null){
            holder=new AddressViewHolder();
            // Inflated with a null parent, so layout parameters on the root of the row layout are
            // not applied; the SuppressLint annotation silences the lint warning for this.
            convertView= LayoutInflater.from(context).
                    inflate(R.layout.adapter_selectaddress, null);
            holder.nameText=(TextView) convertView.findViewById(R.id.tv_saitem_name);
            holder.phoneText=(TextView) convertView.findViewById(R.id.tv_saitem_phone);
            holder.addressText=(TextView) convertView.findViewById(R.id.tv_saitem_address);
            convertView.setTag(holder);
        }else{
            holder=(AddressViewHolder)convertView.getTag();
        }
        holder.nameText.setText(addresses.get(position).getReceiverName());
        holder.phoneText.setText(addresses.get(position).getCellPhoneNumber());
        holder.addressText.setText(addresses.get(position).getAddress());
        return convertView;
    }

    public class AddressViewHolder{
        public TextView nameText;
        public TextView phoneText;
        public TextView addressText;
    }
}
