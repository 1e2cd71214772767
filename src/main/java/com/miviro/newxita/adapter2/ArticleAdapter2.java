/*
 * Binds a list of MztjArticle items to a RecyclerView, each row showing a square thumbnail a
 * quarter of the screen wide, the title and a short description. onCreateViewHolder inflates the
 * row and fixes the image size, and onBindViewHolder runs an optional slide-in animation and then
 * fills the views, loading the image through Universal Image Loader. Taps on a row go from the
 * holder's click handler to the ArticleClickListener given to setOnItemClickListener, together
 * with the adapter position.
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
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.MztjArticle;
import com.miviro.newxita.util.ScreenUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

public class ArticleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MztjArticle> articles;

    public ArticleAdapter2(Context context, List<MztjArticle> objects){
        this.context=context;
        this.articles=objects;
    }
    public MztjArticle getItem(int position){
        return  articles.get(position);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position) {
        animateItem(viewHolder.itemView, position);
        // The cast holds because onCreateViewHolder only ever creates ArticleViewHolder instances.
        bindArticle((ArticleViewHolder) viewHolder, position);
    }

    private void bindArticle(ArticleViewHolder holder, int position){
        final MztjArticle article=getItem(position);
        // The cast relies on onCreateViewHolder having given the image LinearLayout.LayoutParams;
        // with a 1080 px screen width the image becomes 270 by 270 px.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        params.width= NewXiTaApplication.screenWidth/4;
        params.height=NewXiTaApplication.screenWidth/4;
        holder.imageView.setLayoutParams(params);

        // Images are decoded downsampled by a whole-number factor, cached in memory and on disk,
        // and held as RGB_565 at two bytes per pixel; the options object is rebuilt on every bind.
        DisplayImageOptions options=new DisplayImageOptions.Builder()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(article.getTitleImg(), holder.imageView, options,
                new DefaultImageListener(holder.imageView,R.drawable.img_default));

        holder.titleText.setText(article.getUnionTitle());
        holder.introText.setText(article.getDesn());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                          int i) {
        View view= LayoutInflater.from(context).
                inflate(R.layout.adapter_article,viewGroup,false);
        ArticleViewHolder holder=new ArticleViewHolder(view);
        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth/4,
                NewXiTaApplication.screenWidth/4));
        return holder;
    }

    /**
     * Starts at -1 so that position 0 counts as not yet animated.
     */
    private int lastAnimatedPosition = -1;
    //初始为false，不开启动画
    private boolean animationEnabled=false;
    /**
     * Runs only while animationEnabled is set, only for position 0, and only once, since
     * lastAnimatedPosition then becomes 0; the view is pushed down by the screen height and eased
     * back into place over 700 ms.
     */
    private void animateItem(View viewToAnimate , int position) {
        if (animationEnabled && position < 1) {
            if (position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                viewToAnimate.setTranslationY(ScreenUtil.getScreenHeight(context));
                viewToAnimate.animate()
                        .translationY(0.0f)
                        .setInterpolator(new DecelerateInterpolator(3))
                        .setDuration(700)
                        .start();
            }
        }
    }


    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView imageView;
        public TextView titleText;
        public TextView introText;

        public ArticleViewHolder(View vItem) {
            super(vItem);
            imageView=(ImageView) vItem.findViewById(R.id.aiv_articleitem_img);
            titleText=(TextView) vItem.findViewById(R.id.tv_articleitem_title);
            introText=(TextView) vItem.findViewById(R.id.tv_articleitem_intro);
            vItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // clickListener is used without a null check, so setOnItemClickListener must be called
            // before rows can be tapped; getAdapterPosition gives the row's current place in the
            // adapter, which can differ from the position it was bound with.
            clickListener.onItemClick(v,getAdapterPosition());
        }
    }

    private ArticleClickListener clickListener;
    public void setOnItemClickListener(ArticleClickListener clickListener) {
        this.clickListener=clickListener;
    }

    public interface ArticleClickListener {
        public void onItemClick(View view, int position);
    }

}
