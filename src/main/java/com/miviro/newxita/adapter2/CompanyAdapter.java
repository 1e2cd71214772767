/*
 * Lists companies in a RecyclerView, each row with a square image, a name, a business line and a
 * description, and reports row taps through OnCompanyClickListener. onCreateViewHolder inflates
 * the row and gives the image fixed square layout params. onBindViewHolder runs animateEntrance on
 * the row view, then bindCompany fills the row from the Company at that position. Each holder
 * listens for clicks on its whole row and passes the view and its current adapter position to the
 * listener set through setListener.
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
import com.miviro.newxita.retrofit.result_model.Company;
import com.miviro.newxita.util.ScreenUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

/**
 * 企业列表Adapter
 */

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Company> companies;

    public CompanyAdapter(Context context, List<Company> companies) {
        this.context = context;
        this.companies = companies;
    }

    public Company getCompany(int position) {
        return companies.get(position);
    }

    @Override
    public int getItemCount() {
        return this.companies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompanyViewHolder viewHolder = (CompanyViewHolder) holder;
        animateEntrance(holder.itemView, position);
        bindCompany(viewHolder, position);
    }

    private void bindCompany(CompanyViewHolder holder, int position) {
    	Company company = getCompany(position);
    	// toString is called on the value that getCompanyImg returns, so that value must not be
    	// null. The resulting string is the image address handed to the loader.
    	String imageUrl = company.getCompanyImg().toString();
    	// Caches the image in memory and on disk and decodes it as RGB_565, two bytes per pixel.
    	DisplayImageOptions options = new DisplayImageOptions.Builder()
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)//图像将被二次采样的整数倍
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();// 构建完成
    	ImageLoader.getInstance().displayImage(imageUrl, holder.image, options, new DefaultImageListener(holder.image, R.drawable.img_default));
        holder.name.setText(company.getCompanyName());
        // Business and description are formatted into the comdetail string resources rather than
        // set raw, so each row shows them with that resource's surrounding text.
        holder.business.setText(context.getString(R.string.txt_comdetail_business, company.getCompanyBusiness()));
        holder.description.setText(context.getString(R.string.txt_comdetail_desn, company.getDesn()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_company, parent, false);
        CompanyViewHolder holder = new CompanyViewHolder(v);
        // The image size is set only here, once per holder, not on each bind. It is a square a
        // quarter of the screen wide, so 1080 gives 270 by 270, and the new params drop any
        // margins from the layout.
        holder.image.setLayoutParams(new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth / 4, NewXiTaApplication.screenWidth / 4));
        return holder;
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         public ImageView image;
         public TextView name;
         public TextView business;
         public TextView description;

        public CompanyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.aiv_comitem_img);
            name = (TextView) view.findViewById(R.id.tv_comitem_name);
            business = (TextView) view.findViewById(R.id.tv_comitem_business);
            description = (TextView) view.findViewById(R.id.tv_comitem_desn);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder no longer
            // maps to an item, and that value is passed on as it is.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    //=================点击接口 开始==================//
    public interface OnCompanyClickListener {
        void onItemClick(View view, int position);
    }

    private OnCompanyClickListener listener;

    public void setListener(OnCompanyClickListener listener) {
        this.listener = listener;
    }
    //=================点击接口 结束==================//

    private int lastAnimatedPosition = -1;
    private boolean animateItems = false;
    /**
     * Only position 0 can pass both checks, and only once, because lastAnimatedPosition then
     * becomes 0; while animateItems is false, nothing moves. The row starts a full screen height
     * lower and slides into place over 700 ms, slowing with a decelerate factor of 3.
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
