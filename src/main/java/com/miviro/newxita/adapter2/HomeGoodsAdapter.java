/*
 * Drives a RecyclerView whose first row is a caller-supplied header view, followed by one grid
 * cell per goods item. Adapter position p above 0 maps to goods index p - 1, and getItemCount adds
 * one row for the header. onCreateViewHolder wraps the header for view type 0 and otherwise
 * inflates a grid cell with a square image. bindGoods fills the image, name, price, sales count
 * and promotion icon. Clicks report the raw adapter position, which still counts the header.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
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

public class HomeGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Goods> goods;
    /**
     * The same View instance backs every header holder this adapter creates.
     */
    private final View headerView;

    public boolean isHeaderPosition(int position) {
        //第一个作为头部
        return position == 0;
    }

    public HomeGoodsAdapter(Context context, List<Goods> goods, View header) {
        this.context = context;
        this.goods = goods;
        // Rejected up front because position 0 is always the header and needs a view.
        if (null == header) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.headerView = header;
    }

    public Goods getGoods(int position) {
        return goods.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and 1 is a goods cell; onCreateViewHolder relies on these
        // values.
        return isHeaderPosition(position) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // An empty goods list still yields one row, the header.
        return goods.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The header is shown as supplied and is not bound here.
        if (!isHeaderPosition(position)) {
            //减去头部占用的位置
            HomeGoodsViewHolder holder = (HomeGoodsViewHolder) vh;
            bindGoods(holder, position - 1);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HomeGoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView nameView;
        public TextView priceView;
        public TextView oldPriceView;
        public TextView saleCountView;
        public ImageView proView;

        public HomeGoodsViewHolder(View itemView) {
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
            // The index includes the header: the first goods cell reports 1, so getGoods needs
            // index - 1. No null check, so a listener must be set first.
            itemClickListener.onItemClick5(view, getAdapterPosition());
        }
    }

    /**
     * 绑定商品数据到界面
     */
    private void bindGoods(HomeGoodsViewHolder holder, final int position) {
        Goods goods = getGoods(position);

        String url_goodsimg = goods.getGoodsImage().toString();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Cached in memory and on disk with RGB_565 bitmaps; the listener gets the view and
        // img_default.
        ImageLoader.getInstance().displayImage(url_goodsimg, holder.imageView, options, new DefaultImageListener(holder.imageView, R.drawable.img_default));
        holder.nameView.setText(goods.getGoodsName());
        holder.priceView.setText(this.context.getString(R.string.RMB_f, goods.getSoldPrice()));
        holder.saleCountView.setText(this.context
                .getString(R.string.txt_salecount)
                + ":" + goods.getSoldNum());

        // Rule type 0 hides the promotion icon; any other value loads the drawable named by it,
        // e.g. 3 becomes ico_pro_3.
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
        RecyclerView.ViewHolder vh;
        if (viewType == 0) {
            vh = new HeaderViewHolder(headerView);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_homegoodsgrid, parent, false);
            HomeGoodsViewHolder hvh = new HomeGoodsViewHolder(v);
            vh = hvh;

            // Square image at half the screen width minus a margin: if dpToPx(20.0F) returns 40 on
            // a 1080 px screen, each side is 520 px.
            hvh.imageView.setLayoutParams(new RelativeLayout.LayoutParams((NewXiTaApplication.screenWidth - NewXiTaApplication.dpToPx(20.0F)) / 2,//去掉了一些边距
                    (NewXiTaApplication.screenWidth - NewXiTaApplication.dpToPx(20.0F)) / 2));
            // INVISIBLE keeps the old-price space in the layout; bindGoods never sets this view.
            hvh.oldPriceView.setVisibility(View.INVISIBLE);
        }

        return vh;
    }

//=================================监听处理==========================================

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick5(View view, int index);
    }

}
