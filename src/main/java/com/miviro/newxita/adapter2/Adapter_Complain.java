/*
 * Shows a list of complaints in a RecyclerView and reports taps on each row's detail button.
 * onCreateViewHolder inflates a row and lets ButterKnife fill the holder's fields.
 * onBindViewHolder hands the holder to bindItem, which fills it from the Complain at that
 * position. bindItem stores the position in the detail button's tag and registers the adapter
 * itself as that button's listener, so onClick reads the tag and forwards it to the
 * OnDetailClickListener set through setListener.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Complain;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

/**
 * 投诉列表
 */

public class Adapter_Complain extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * The caller's list is stored as given and read on every count and bind, so later changes to
     * it show only after the caller notifies the adapter.
     */
    private List<Complain> complains;

    public Adapter_Complain(Context context, List<Complain> complains) {
        this.context = context;
        this.complains = complains;
    }

    public Complain getComplain(int position) {
        return complains.get(position);
    }

    @Override
    public int getItemCount() {
        return this.complains.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        bindItem(viewHolder, position);
    }

    private void bindItem(ViewHolder holder, int position) {
        Complain complain = getComplain(position);
        // The cast requires the image's parent in the row layout to be a LinearLayout. The image
        // becomes a square a quarter of the screen wide: a screen width of 1080 gives 270 by 270,
        // and integer division drops any remainder.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.aiv_complainitem_img.getLayoutParams();
        layoutParams.width = NewXiTaApplication.screenWidth / 4;
        layoutParams.height = NewXiTaApplication.screenWidth / 4;
        holder.aiv_complainitem_img.setLayoutParams(layoutParams);
        // Caches the image in memory and on disk and decodes it as RGB_565, which uses two bytes
        // per pixel instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)//图像将被二次采样的整数倍
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();// 构建完成
        ImageLoader.getInstance().displayImage(complain.getOrderGoodsImage(), holder.aiv_complainitem_img, options, new DefaultImageListener(holder.aiv_complainitem_img, R.drawable.img_default));
        holder.tv_complainitem_shopname.setText(complain.getSellerShopName());
        holder.tv_complainitem_state.setText(complain.getComplainStatusWord());
        holder.tv_complainitem_name.setText(complain.getOrderGoodsName());
        holder.tv_complainitem_price.setText(context.getString(R.string.RMB_f, complain.getOrderGoodsPrice()));
        // Shows the quantity as x followed by the number, so 3 becomes x3.
        holder.tv_complainitem_numunit.setText("x" + complain.getOrderGoodsNumber());
        holder.tv_complainitem_tprice.setText(context.getString(R.string.RMB_f, complain.getTotalPrice()));
        // The bound position goes into the tag because one shared listener serves every row's
        // button and needs the tag to tell the rows apart.
        holder.btn_complainitem_detail.setTag(position);
        holder.btn_complainitem_detail.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_complain, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    /**
     * The fields are not private so that the binder class in the same package can assign them
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_complainitem_shopname)
        TextView tv_complainitem_shopname;
        @Bind(R.id.tv_complainitem_state)
        TextView tv_complainitem_state;
        @Bind(R.id.aiv_complainitem_img)
        ImageView aiv_complainitem_img;
        @Bind(R.id.tv_complainitem_name)
        TextView tv_complainitem_name;
        @Bind(R.id.tv_complainitem_price)
        TextView tv_complainitem_price;
        @Bind(R.id.tv_complainitem_numunit)
        TextView tv_complainitem_numunit;
        @Bind(R.id.tv_complainitem_tprice)
        TextView tv_complainitem_tprice;
        @Bind(R.id.btn_complainitem_detail)
        Button btn_complainitem_detail;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //=================详情点击接口 开始==================//
    public interface OnDetailClickListener {
        void onDetailClick(int position);
    }

    private OnDetailClickListener listener;

    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the detail button is handled. Its tag is the Integer position stored in bindItem, which
     * is passed to the listener, so setListener must have been called before the first tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complainitem_detail:
                listener.onDetailClick((Integer) v.getTag());
                break;
        }
    }
    //=================详情点击接口 结束==================//
}
