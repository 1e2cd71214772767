/*
 * Feeds a grid of goods to an AdapterView. Each row is inflated once from adapter_goodsgrid, and
 * its child views are cached in a GoodsViewHolder stored as the view's tag. Every getView call
 * then rebinds the recycled views to the Goods at that position. Binding sizes the picture to a
 * square and loads it through the shared image loader, writes name, sold price, struck-through
 * list price and sale count, and picks a promotion icon from the rule type.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

public class GoodsAdapter2 extends BaseAdapter {

    Context context;
    /**
     * The list is stored by reference, not copied, so count and items follow whatever the caller's
     * list holds at call time.
     */
    List<Goods> goodsList;

    public GoodsAdapter2(Context context, List<Goods> goodsList) {

        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        GoodsViewHolder holder;
        // A null convertView means no row is free for reuse, so a new one is inflated; otherwise
        // the cached holder is read back from the tag and the lookups are skipped.
        if (convertView == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_goodsgrid, viewGroup, false);
            holder = new GoodsViewHolder();
            holder.goodsImage = (ImageView) view.findViewById(R.id.img_goodsimg);
            holder.goodsName = (TextView) view.findViewById(R.id.tv_goodsname);
            holder.price = (TextView) view.findViewById(R.id.tv_goodsprice);
            holder.oldPrice = (TextView) view.findViewById(R.id.tv_goodsoldprice);
            holder.saleCount = (TextView) view.findViewById(R.id.tv_goodssalecount);
            holder.proTag = (ImageView) view.findViewById(R.id.img_goodspro);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        Goods goods = goodsList.get(position);
        // The picture is a square whose side is half of the screen width minus 20 dp; on a 1080 px
        // screen where dpToPx(20) gives 60, each side is 510. New params are set on every bind,
        // replacing those from the layout.
        holder.goodsImage.setLayoutParams(new RelativeLayout.LayoutParams((NewXiTaApplication.screenWidth - NewXiTaApplication.dpToPx(20)) / 2, (NewXiTaApplication.screenWidth - NewXiTaApplication.dpToPx(20)) / 2));
        // A null image value throws here, before anything else in the row is bound.
        String url = goods.getGoodsImage().toString();
        // Images are decoded at an integer subsample and as RGB_565, which uses two bytes per
        // pixel instead of four, and are kept in both the memory and disk caches.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(url, holder.goodsImage, options,new DefaultImageListener(holder.goodsImage,R.drawable.img_default));
        holder.goodsName.setText(goods.getGoodsName());
        holder.price.setText(context.getString(R.string.RMB_f, goods.getSoldPrice()));
        if (goods.getSoldPrice() != goods.getGoodsPrice()) {
            holder.oldPrice.setVisibility(View.VISIBLE);
        } else {
            holder.oldPrice.setVisibility(View.GONE);
        }
        holder.oldPrice.setVisibility(View.GONE);
        holder.oldPrice.setText(context.getString(R.string.RMB_f, goods.getGoodsPrice()));
        // OR-ing in the strike-through flag keeps the paint's other flags, and repeating it on a
        // recycled view changes nothing.
        holder.oldPrice.getPaint().setFlags(holder.oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.saleCount.setText(context.getString(R.string.txt_salecount) + ":" + goods.getSoldNum());
        // Visibility is set in both branches because a recycled row may still show the icon of its
        // previous item. A rule type of 0 hides the icon; any other value looks up a drawable
        // named from it, so 2 resolves the name ico_pro_2.
        switch (goods.getRuleType()) {
            case 0:
                holder.proTag.setVisibility(View.GONE);
                break;
            default:
                holder.proTag.setVisibility(View.VISIBLE);
                holder.proTag.setImageResource(ResourceUtil.getDrawableId(context, "ico_pro_" + goods.getRuleType()));
                break;
        }
        return convertView;
    }

    public class GoodsViewHolder {
        public ImageView goodsImage;
        public TextView goodsName;
        public TextView price;
        public TextView oldPrice;
        public TextView saleCount;
        public ImageView proTag;
    }
}
