/*
 * Shows articles in a RecyclerView, each row with a square title image, a title and an intro, and
 * reports row taps through OnArticleClickListener. onCreateViewHolder inflates the row and sizes
 * its image. onBindViewHolder first runs animateEntrance on the row view, then bindArticle fills
 * the row from the Article at that position. Each holder listens for clicks on its whole row and
 * forwards the view and its current adapter position to the listener set through setListener.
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
import com.miviro.newxita.retrofit.result_model.Article;
import com.miviro.newxita.util.ScreenUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

/**
 * 文章列表Adapter
 */

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Article> articles;

    public ArticleAdapter(Context context, List<Article> articles) {
        this.context = context;
        this.articles = articles;
    }

    public Article getArticle(int position) {
        return articles.get(position);
    }

    @Override
    public int getItemCount() {
        return this.articles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder viewHolder = (ArticleViewHolder) holder;
        animateEntrance(holder.itemView, position);
        bindArticle(viewHolder, position);
    }

    private void bindArticle(ArticleViewHolder holder, int position) {
        Article article = getArticle(position);
        // This cast holds because onCreateViewHolder already installed LinearLayout.LayoutParams
        // on the image. The size is then set again to a quarter of the screen width, so a width of
        // 1080 gives 270.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
        layoutParams.width = NewXiTaApplication.screenWidth / 4;
        layoutParams.height = NewXiTaApplication.screenWidth / 4;
        holder.image.setLayoutParams(layoutParams);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
         		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)//图像将被二次采样的整数倍
         		.cacheInMemory(true)
 				.cacheOnDisk(true)
 				.bitmapConfig(Bitmap.Config.RGB_565)
 				.build();// 构建完成
        // Loads the image with memory and disk caching and RGB_565 decoding, two bytes per pixel,
        // into the sized image view.
        ImageLoader.getInstance().displayImage(article.getTitleImg(), holder.image, options, new DefaultImageListener(holder.image, R.drawable.img_default));
        holder.title.setText(article.getTitle());
        holder.intro.setText(article.getDesn());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_article, parent, false);
        ArticleViewHolder holder = new ArticleViewHolder(v);
        // Replaces the image's layout params with new square ones a quarter of the screen wide,
        // dropping any margins or weight given in the row layout.
        holder.image.setLayoutParams(new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth / 4, NewXiTaApplication.screenWidth / 4));
        return holder;
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         public ImageView image;
         public TextView title;
         public TextView intro;

        public ArticleViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.aiv_articleitem_img);
            title = (TextView) view.findViewById(R.id.tv_articleitem_title);
            intro = (TextView) view.findViewById(R.id.tv_articleitem_intro);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reflects moves made since binding. It returns
            // RecyclerView.NO_POSITION (-1) when the holder no longer maps to an item, and that
            // value is passed on unchanged.
            listener.onItemClick2(v, getAdapterPosition());
        }
    }

    //=================点击接口 开始==================//
    public interface OnArticleClickListener {
        void onItemClick2(View view, int position);
    }

    private OnArticleClickListener listener;

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }
    //=================点击接口 结束==================//

    private int lastAnimatedPosition = -1;
    private boolean animateItems = false;
    /**
     * Only position 0 can pass both checks, and only once, because lastAnimatedPosition then
     * becomes 0. The row starts one screen height below its place and slides up over 700 ms,
     * slowing strongly toward the end with a decelerate factor of 3.
     */
    private void animateEntrance(View viewToAnimate, int position) {
        if (animateItems && position < 1) {
            if (position > lastAnimatedPosition) {
                lastAnimatedPosition = position;
                viewToAnimate.setTranslationY(ScreenUtil.getScreenHeight(context));
                viewToAnimate.animate()
                        .translationY(0)
                        .setInterpolator(new DecelerateInterpolator(3.f))
                        .setDuration(700)
                        .start();

            }
        }
    }
}
