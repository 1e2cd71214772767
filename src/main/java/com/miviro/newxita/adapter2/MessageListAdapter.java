/*
 * Shows a list of MessageInfo entries in a RecyclerView, each row giving the send time, the
 * sending store formatted through the uc_txt_msgfrom string, and the message text. It uses the
 * same optional one-time slide-in for the first row as the article list, switched off by default,
 * and handles no clicks.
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
import com.miviro.newxita.retrofit.result_model.MessageInfo;
import com.miviro.newxita.util.ScreenUtil;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<MessageInfo> messages;

    public MessageListAdapter(Context context, List<MessageInfo> objects){
        this.context=context;
        this.messages=objects;
    }
    public MessageInfo getItem(int position){
        return  messages.get(position);
    }


    @Override
    public int getItemCount() {
        return messages.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position) {
        animateItem(viewHolder.itemView , position);
        // The cast holds because onCreateViewHolder only creates MessageViewHolder instances.
        bindMessageItem((MessageViewHolder) viewHolder, position);
    }
    private void bindMessageItem(MessageViewHolder holder, int position){
        MessageInfo msg=getItem(position);
        holder.timeText.setText(msg.getCreateTime());
        holder.fromText.setText(context.getString(R.string.uc_txt_msgfrom, msg.getStoreName()));
        holder.contentText.setText(msg.getContents());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                          int i) {
        // Inflated against the RecyclerView without attaching, so the RecyclerView adds the row
        // and the root's layout parameters apply.
        View view= LayoutInflater.from(context).
                inflate(R.layout.adapter_mymessage,viewGroup,false);
        return new MessageViewHolder(view);
    }

    /**
     * Starting at -1 lets position 0 count as not yet animated.
     */
    private int lastAnimatedPosition = -1;
    //初始为false，不开启动画
    private boolean animationEnabled=false;
    /**
     * Animates only while animationEnabled is set, only position 0 and only on its first bind; the
     * row starts one screen height below its place and eases up over 700 ms with a decelerate
     * factor of 3.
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


    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView fromText;
        public TextView contentText;

        public MessageViewHolder(View vItem) {
            super(vItem);

            timeText = (TextView) vItem.findViewById(R.id.tv_msgitem_sendtime);
            fromText = (TextView) vItem.findViewById(R.id.tv_msgitem_from);
            contentText=(TextView) vItem.findViewById(R.id.tv_msgitem_content);
        }
    }

}
