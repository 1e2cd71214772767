/*
 * Shows a list of articles in a RecyclerView, each row with a square title image, a title and an
 * introduction. onBindViewHolder first runs animateItem on the row's view, then bindMeng fills it
 * from the article at the same position. Rows forward clicks with their adapter position.
 * animateItem uses animationEnabled and lastAnimatedPosition to decide whether a row slides up
 * from below the screen.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Meng;
import com.miviro.newxita.util.ScreenUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

public class MengAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Meng> mengs;
    /**
     * Starts at -1 so position 0 qualifies the first time it is bound.
     */
    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = false;

    public MengAdapter(Context context, List<Meng> mengs) {
        this.context = context;
        this.mengs = mengs;
    }

    public Meng getMeng(int position) {
        return mengs.get(position);
    }

    @Override
    public int getItemCount() {
        return mengs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Runs before binding; it only changes the view's translation and does not read the item
        // data.
        animateItem(vh.itemView, position);

        MengViewHolder holder = (MengViewHolder) vh;
        bindMeng(holder, position);
    }

    public class MengViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView titleView;
        public TextView introView;

        public MengViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.aiv_articleitem_img);
            titleView = (TextView) itemView.findViewById(R.id.tv_articleitem_title);
            introView = (TextView) itemView.findViewById(R.id.tv_articleitem_intro);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Called without a null check, so a listener must be set before a row is clicked.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    /**
     * 绑定文章数据到界面
     */
    private void bindMeng(MengViewHolder holder, final int position) {
        Meng meng = getMeng(position);

        // Cached in memory and on disk with RGB_565 bitmaps; the listener gets the view and
        // img_default.
        String url_goodsimg = meng.getTitleImg().toString();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(url_goodsimg, holder.imageView, options, new DefaultImageListener(holder.imageView, R.drawable.img_default));
        holder.titleView.setText(meng.getTitle());
        // The introduction is placed into the txt_mengdetail_intro format string, not shown raw.
        holder.introView.setText(this.context.getString(R.string.txt_mengdetail_intro,
                meng.getIntroduction()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_article, parent, false);
        MengViewHolder vh = new MengViewHolder(v);

        // Square image a quarter of the screen wide, e.g. 1080 / 4 = 270 px.
        vh.imageView.setLayoutParams(new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth / 4,
                NewXiTaApplication.screenWidth / 4));
        return vh;
    }

    private void animateItem(View view, int position) {
        // Only position 0 can pass, and only once: after it animates, lastAnimatedPosition is 0,
        // so the position <= lastAnimatedPosition check blocks it on later binds.
        if (!animationEnabled || position >= 1 || position <= lastAnimatedPosition) {
            return;
        }

        lastAnimatedPosition = position;

        // Starts one screen height below its place, then eases back to 0 over 700 ms with a
        // deceleration factor of 3.
        view.setTranslationY(ScreenUtil.getScreenHeight(context));
        view.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(3.0f))
                .setDuration(700)
                .start();
    }

    //=================================监听处理==========================================

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }

}
