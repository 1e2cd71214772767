/*
 * Shows an array of parameter strings as two-column rows, splitting each one into a name on the
 * left and a value on the right. getView reuses a recycled row's holder from its tag. The split
 * runs again on every bind.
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

public class ParamsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    String[] params;

    public ParamsAdapter(Context context, String[] params) {
        this.context = context;
        this.params = params;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.params.length;
    }

    @Override
    public Object getItem(int i) {
        return this.params[i];
    }

    @Override
    public long getItemId(int i) {
        // Ids are array indexes.
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View cv, ViewGroup parent) {
        final ParamViewHolder holder;
        if (cv == null) {
            // A new row gets a holder with both column views stored in its tag.
            cv = inflater.inflate(R.layout.adapter_goodsparams, null);
            holder = new ParamViewHolder();
            holder.leftView = (TextView) cv.findViewById(R.id.tv_l_param);
            holder.rightView = (TextView) cv.findViewById(R.id.tv_r_param);
            cv.setTag(holder);
        } else {
            holder = (ParamViewHolder) cv.getTag();
        }

        // The full-width colon is tried first, then ASCII ':'. An empty value or a missing
        // separator leaves the right column empty. Only the first two pieces are shown: "a:b:c"
        // gives "a" and "b".
        if (this.params[position].contains("：")) {
            // A limit of -1 keeps trailing empty pieces, so "Size：" splits into "Size" and "" and
            // index 1 exists.
            holder.leftView.setText(this.params[position].split("：", -1)[0].trim());
            holder.rightView.setText(this.params[position].split("：", -1)[1].trim());
        } else {
            holder.leftView.setText(this.params[position].split(":", -1)[0].trim());
            // The contains check guards index 1: "Weight" has no colon, splits into one piece and
            // gets an empty right column.
            holder.rightView.setText(this.params[position].contains(":") ? this.params[position].split(":", -1)[1].trim() : "");
        }
        return cv;
    }

    public static class ParamViewHolder {
        public TextView leftView;
        public TextView rightView;
    }
}
