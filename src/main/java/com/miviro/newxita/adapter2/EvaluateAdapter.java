/*
 * Lists trade evaluations in a RecyclerView, each row with a time, a comment, the buyer's name, a
 * star score and, when present, a reply. onCreateViewHolder inflates a row, and the holder finds
 * its views once. onBindViewHolder runs animateEntrance on the row, then bindEvaluate fills the
 * row from the Evaluate at that position. Rows have no click handling.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Evaluate;
import com.miviro.newxita.util.ScreenUtil;
import com.miviro.newxita.widget.StarsLayout;

import java.util.List;

/**
 * 交易评价列表adapter
 */
public class EvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Evaluate> evaluations;

    public EvaluateAdapter(Context context, List<Evaluate> evaluations) {
        this.context = context;
        this.evaluations = evaluations;
    }

    public Evaluate getEvaluate(int position) {
        return evaluations.get(position);
    }

    @Override
    public int getItemCount() {
        return this.evaluations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
        animateEntrance(holder.itemView, position);
        bindEvaluate(viewHolder, position);
    }

    private void bindEvaluate(EvaluateViewHolder holder, int position) {
        Evaluate evaluate = getEvaluate(position);
        holder.timeText.setText(evaluate.getCreateTime());
        holder.contentText.setText(evaluate.getComment());
        holder.buyerNameText.setText(evaluate.getBuyerName());
        holder.scoreView.setRate(evaluate.getScore());
        // Only an explain status of 1 shows the reply, formatted into txt_eval_pre; any other
        // value hides it with GONE so that it takes no space. Both branches are needed because a
        // recycled holder keeps the visibility left by its previous item.
        if (evaluate.getExplainStatus() == 1) {
            holder.replyText.setVisibility(View.VISIBLE);
            holder.replyText.setText(context.getString(R.string.txt_eval_pre, evaluate.getExplainContent()));
        } else {
            holder.replyText.setVisibility(View.GONE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_evaluate, parent, false);
        EvaluateViewHolder holder = new EvaluateViewHolder(v);
        return holder;
    }

    public class EvaluateViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView contentText;
        public TextView replyText;
        public TextView buyerNameText;
        public StarsLayout scoreView;

        public EvaluateViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tv_eval_time);
            contentText = (TextView) view.findViewById(R.id.tv_eval_content);
            replyText = (TextView) view.findViewById(R.id.tv_eval_reply);
            buyerNameText = (TextView) view.findViewById(R.id.tv_eval_uname);
            scoreView = (StarsLayout) view.findViewById(R.id.star_eval_score);
        }
    }

    /**
     * Starts at -1 so that position 0 is the first position to pass the check in animateEntrance.
     */
    private int lastAnimatedPosition = -1;
    private boolean animateItems = false;

    /**
     * Only position 0 can pass both checks, only once, and only while animateItems is true,
     * because lastAnimatedPosition then becomes 0. The row is moved down by a full screen height
     * and slides back over 700 ms, decelerating with a factor of 3.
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
