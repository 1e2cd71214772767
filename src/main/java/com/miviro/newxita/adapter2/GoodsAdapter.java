/*
 * Feeds a list of goods to a RecyclerView as either grid cells or rows, depending on gridMode.
 * onCreateViewHolder inflates the layout for the current mode and sizes the image as a square;
 * onBindViewHolder passes to bindGoods, which fills the image, name, price, struck-through old
 * price, sales count and promotion icon. Row clicks go to the registered listener with the
 * holder's adapter position, which maps straight to getGoods since there is no header.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read both when a holder is created (layout and image size) and on every bind (old price
     * hidden), so it should be set before the list first lays out.
     */
    public boolean gridMode = false;
    private Context context;
    private List<Goods> goods;

    public GoodsAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    public Goods getGoods(int position) {
        return goods.get(position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        GoodsViewHolder holder = (GoodsViewHolder) vh;
        bindGoods(holder, position);
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView nameView;
        public TextView priceView;
        public TextView oldPriceView;
        public TextView saleCountView;
        public ImageView proView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_goodsimg);
            nameView = (TextView) itemView.findViewById(R.id.tv_goodsname);
            priceView = (TextView) itemView.findViewById(R.id.tv_goodsprice);
            oldPriceView = (TextView) itemView.findViewById(R.id.tv_goodsoldprice);
            saleCountView = (TextView) itemView.findViewById(R.id.tv_goodssalecount);
            proView = (ImageView) itemView.findViewById(R.id.img_goodspro);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Called without a null check, so a listener has to be set before any row can be
            // clicked.
            itemClickListener.onItemClick3(view, getAdapterPosition());
        }
    }

    /**
     * 绑定商品数据到界面
     */
    private void bindGoods(GoodsViewHolder holder, final int position) {
        Goods goods = getGoods(position);

        String url_goodsimg = goods.getGoodsImage().toString();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Loads through Universal Image Loader with memory and disk caching and RGB_565 bitmaps (2
        // bytes per pixel); the listener gets the view and img_default.
        ImageLoader.getInstance().displayImage(url_goodsimg, holder.imageView, options, new DefaultImageListener(holder.imageView, R.drawable.img_default));
        holder.nameView.setText(goods.getGoodsName());
        // The price is formatted into the RMB_f string resource.
        holder.priceView.setText(this.context.getString(R.string.RMB_f, goods.getSoldPrice()));

        // The old price appears only when the sold price differs from the list price.
        if (goods.getSoldPrice() != goods.getGoodsPrice()) {
            holder.oldPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.oldPriceView.setVisibility(View.GONE);
        }

        // Grid cells always hide the old price, overriding the check above.
        if (gridMode) {
            holder.oldPriceView.setVisibility(View.GONE);
        }

        // The text is set even when hidden, so a recycled view never shows another item's old
        // price.
        holder.oldPriceView.setText(this.context.getString(R.string.RMB_f,
                goods.getGoodsPrice()));
        // Strikes through the old price, keeping the paint's other flags.
        holder.oldPriceView.getPaint().setFlags(holder.oldPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Produces the sales-count label, a colon, then the number, e.g. label ":" 12.
        holder.saleCountView.setText(this.context
                .getString(R.string.txt_salecount)
                + ":" + goods.getSoldNum());

        // Rule type 0 means no promotion icon; any other value loads the drawable named by that
        // value, e.g. 2 becomes ico_pro_2.
        switch (goods.getRuleType()) {
            case 0:
                holder.proView.setVisibility(View.GONE);
                break;
            default:
                holder.proView.setVisibility(View.VISIBLE);
                holder.proView.setImageResource(ResourceUtil.getDrawableId(context, "ico_pro_" + goods.getRuleType()));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(gridMode ? R.layout.adapter_goodsgrid : R.layout.adapter_goods_row, parent, false);
        GoodsViewHolder vh = new GoodsViewHolder(v);

        if (gridMode) {
            // Two square images per row after a margin: if dpToPx(20.0F) returns 40 on a 1080 px
            // screen, each side is (1080 - 40) / 2 = 520 px.
            vh.imageView.setLayoutParams(new RelativeLayout.LayoutParams((NewXiTaApplication.screenWidth - NewXiTaApplication.dpToPx(20.0F)) / 2,//去掉了一些边距
                    (NewXiTaApplication.screenWidth - NewXiTaApplication.dpToPx(20.0F)) / 2));
            vh.oldPriceView.setVisibility(View.GONE);
        } else {
            // Row mode uses a square a quarter of the screen wide, e.g. 1080 / 4 = 270 px.
            vh.imageView.setLayoutParams(new RelativeLayout.LayoutParams(NewXiTaApplication.screenWidth / 4,
                    NewXiTaApplication.screenWidth / 4));
        }

        return vh;
    }

//=================================监听处理==========================================

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick3(View view, int index);
    }

}
