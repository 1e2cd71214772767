/*
 * Supplies shop rows to a RecyclerView. onCreateViewHolder inflates adapter_shop and sizes its
 * image, and onBindViewHolder first runs the entry-animation check and then fills the row from the
 * Shop at that position. Each holder forwards clicks on its whole row to the single listener set
 * through setOnItemClickListener, passing the adapter position. The shop list is held by
 * reference, so getItemCount and getShop read whatever it holds at call time.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.util.ScreenUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Shop> shops;
    private Context context;

    private OnItemClickListener listener;

    /**
     * Highest position animated so far; starting at -1 lets position 0 pass the first check.
     */
    private int lastAnimatedPosition = -1;
    /**
     * While false, animateItem returns without touching the view.
     */
    private boolean animationEnabled = false;

    public ShopAdapter(Context context, List<Shop> shops) {
        this.context = context;
        this.shops = shops;
    }

    public Shop getShop(int position) {
        return shops.get(position);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        animateItem(holder.itemView, position);
        bindShopView((ShopViewHolder) holder, position);
    }

    private void bindShopView(final ShopViewHolder holder, final int position) {
        Shop shop = getShop(position);
        String url = shop.getShopImage().toString();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(url, holder.image, options, new DefaultImageListener(holder.image,R.drawable.img_default));

        holder.name.setText(shop.getShopName());
        // Opening and closing times are joined with a hyphen and passed as the single argument of
        // the time format string.
        holder.time.setText(context.getString(R.string.txt_shoptiem_time, shop.getOpenTime() + "-" + shop.getCloseTime()));
        holder.address.setText(context.getString(R.string.txt_shoptiem_addr, shop.getAddress()));
        holder.phone.setText(context.getString(R.string.txt_shoptiem_tel, shop.getPhone()));

        // A null distance throws here. An empty one hides the label with INVISIBLE, which keeps
        // its space in the layout, unlike GONE.
        if (shop.getDistance().equals("")) {
            holder.distance.setVisibility(View.INVISIBLE);
        } else {
            // The distance must be a whole number of metres, or NumberFormatException is thrown.
            // Values above 999 are shown in kilometres, so 1500 shows 1.5km and 1000 shows 1.0km,
            // while 850 shows 850m.
            int dis = Integer.parseInt(shop.getDistance());
            if (dis > 999) {
                double disdouble = dis / 1000.0;
                holder.distance.setText(disdouble + "km");
            } else {
                holder.distance.setText(shop.getDistance() + "m");
            }
            holder.distance.setVisibility(View.VISIBLE);

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View shopView = LayoutInflater.from(context).inflate(R.layout.adapter_shop, parent, false);
        ShopViewHolder holder = new ShopViewHolder(shopView);
        // The image is a square a quarter of the screen wide; a 1080 px screen gives 270 by 270.
        // It is set once per holder because the size does not depend on the item.
        holder.image.setLayoutParams(new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth / 4, NewXiTaApplication.screenWidth / 4));
        return holder;
    }


    /**
     * Only position 0 can animate, and only once. After the first run lastAnimatedPosition becomes
     * 0, so later binds of position 0 fail the greater-than test. The view starts one screen
     * height below its place and slides up over 700 ms, slowing strongly near the end with a
     * decelerate factor of 3.
     */
    private void animateItem(View view, int position) {
        if (!animationEnabled || position >= 1) {
            return;
        }
        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            view.setTranslationY(ScreenUtil.getScreenHeight(context));
            view.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(3.f))
                    .setDuration(700)
                    .start();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick4(View view, int position);
    }


    public class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public TextView name;
        public TextView time;
        public TextView address;
        public TextView phone;
        public TextView distance;

        public ShopViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.aiv_shopitem_img);
            name = (TextView) itemView.findViewById(R.id.tv_shopitem_name);
            time = (TextView) itemView.findViewById(R.id.tv_shopitem_time);
            address = (TextView) itemView.findViewById(R.id.tv_shopitem_address);
            phone = (TextView) itemView.findViewById(R.id.tv_shopitem_phone);
            distance = (TextView) itemView.findViewById(R.id.tv_shopitem_distance);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener must be set before any row is clicked, or this throws
            // NullPointerException. getAdapterPosition can return NO_POSITION (-1) while the
            // adapter's data is changing.
            listener.onItemClick4(view, getAdapterPosition());
        }
    }


}
