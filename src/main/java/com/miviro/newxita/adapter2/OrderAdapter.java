/*
 * Lists orders in a RecyclerView as cards showing shop name, order number, a status label, one row
 * per ordered item, a discount line, the amount payable and action buttons. bindOrder rebuilds the
 * item rows inside the card on each bind and picks the discount display from the coupon type and
 * the buttons from the status code. Button taps reach the adapter's onClick, which reads the
 * position from the button's tag and calls the matching OrderActionListener method; taps elsewhere
 * on the card go through the holder to onItemClick. The listener is used without null checks, so
 * setOrderActionListener must be called before the list can be tapped.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.OrderDetail;
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<Order> orders;

    public OrderAdapter(Context context, List<Order> objects){
        this.context=context;
        this.orders=objects;
    }
    public Order getItem(int position){
        return  orders.get(position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position) {
        // The cast holds because onCreateViewHolder only creates OrderViewHolder instances.
        bindOrder((OrderViewHolder) viewHolder, position);
    }
    private void bindOrder(OrderViewHolder holder, int position) {
        Order order=getItem(position);
        // Each entry of getGoodsList is assumed to be an OrderDetail; an empty list leaves the
        // item area empty.
        int size=order.getGoodsList().size();
        // Holders are reused for other orders, so rows left from the previous bind are removed
        // first; without this the item rows would pile up.
        holder.goodsContainer.removeAllViews();

        // One LayoutParams object sized to a fifth of the screen width is shared by all thumbnails
        // in this card; at 1080 px wide each is 216 by 216 px.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                NewXiTaApplication.screenWidth/5,
                NewXiTaApplication.screenWidth/5);

        for(int i=0;i<size;i++){
            // Each item row is inflated against the container without attaching and is added by
            // addView at the end of the loop.
            View goodsView= LayoutInflater.from(context).
                    inflate(R.layout.item_orderdetail,holder.goodsContainer,false);
            ImageView goodsImage=(ImageView) goodsView.findViewById(R.id.aiv_oditem_img);
            TextView goodsName=(TextView) goodsView.findViewById(R.id.tv_oditem_name);
            TextView goodsPrice=(TextView) goodsView.findViewById(R.id.tv_oditem_price);
            TextView goodsNumUnit=(TextView) goodsView.findViewById(R.id.tv_oditem_numunit);

            goodsImage.setLayoutParams(params);
            // Downsampled by a whole-number factor, cached in memory and on disk, decoded as
            // RGB_565, and rebuilt for every item row.
            DisplayImageOptions options=new DisplayImageOptions.Builder()
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(((OrderDetail) order.getGoodsList().get(i)).getGoodsImage(),
                    goodsImage, options,
                    new DefaultImageListener(goodsImage,R.drawable.img_default));
            goodsName.setText(((OrderDetail) order.getGoodsList().get(i)).getGoodsName());
            goodsPrice.setText(context.getString(R.string.RMB_f,((OrderDetail) order.getGoodsList().get(i)).getPrice()));
            // The quantity is followed directly by the unit, with no space between them.
            goodsNumUnit.setText(((OrderDetail) order.getGoodsList().get(i)).getNum()+
                    ((OrderDetail) order.getGoodsList().get(i)).getUnit());
            holder.goodsContainer.addView(goodsView);
        }
        holder.shopNameText.setText(order.getShopName());
        holder.orderNoText.setText(context.getString(R.string.uc_txt_orderno, order.getOrderNo()));
        // The status label is looked up by name: status 20 gives the resource name uc_txt_od_20,
        // whose text is then placed into the uc_txt_orderstate format.
        holder.orderStateText.setText(context.getString(R.string.uc_txt_orderstate,
                context.getString(ResourceUtil.getStringResId(context,"uc_txt_od_"+order.getOrderStatus()))));

        //initialize discount layout of certain order
        switch(order.getCouponType()){
            // The coupon type is switched on as a String, so it must not be null. Types "0" and
            // "1" show their type label and the coupon price and hide the description; any other
            // value shows only the description.
            case "0": //折扣优惠
                holder.discountDescText.setVisibility(View.GONE);
                holder.discountTypeText.setVisibility(View.VISIBLE);
                holder.discountTypeText.setText(R.string.txt_discount_type0);
                // The colour is set again on every bind because the holder may come from another
                // card.
                holder.discountTypeText.setTextColor(
                        ContextCompat.getColor(context, R.color.txt_common));
                holder.discountPriceText.setText(context.getString(R.string.RMB_f,order.getCouponPrice()));
                holder.discountPriceText.setVisibility(View.VISIBLE);
                break;
            case "1": //消费满减
                holder.discountDescText.setVisibility(View.GONE);
                holder.discountTypeText.setVisibility(View.VISIBLE);
                holder.discountTypeText.setText(R.string.txt_discount_type1);
                holder.discountTypeText.setTextColor(
                        ContextCompat.getColor(context, R.color.txt_common));
                holder.discountPriceText.setText(context.getString(R.string.RMB_f,order.getCouponPrice()));
                holder.discountPriceText.setVisibility(View.VISIBLE);
                break;
            default:
                holder.discountDescText.setVisibility(View.VISIBLE);
                holder.discountTypeText.setVisibility(View.GONE);
                holder.discountPriceText.setVisibility(View.GONE);
                break;
        }
        holder.payPriceText.setText(
                context.getString(R.string.RMB_f, order.getPayableAmount()));


        // The status decides the bottom bar: 0 and 100 show only cancel, 10 shows cancel and pay,
        // 20 shows confirm, 35 shows evaluate, and 1 and 4 hide the whole bar. Any other code
        // changes nothing, so the card keeps the visibilities it last showed or those of the
        // layout.
        switch (order.getOrderStatus()) {
            case 0:
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.evalButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                break;
            case 1:
                holder.bottomLayout.setVisibility(View.GONE);
                holder.evalButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                break;
            case 10: //待付款，需显示取消订单、付款按钮
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.evalButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.VISIBLE);
                break;
            case 4: //完成情况需隐藏底部布局
                holder.bottomLayout.setVisibility(View.GONE);
                holder.evalButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                break;
            case 20: //待收货，需显示确认按钮
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.evalButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.GONE);
                break;
            case 35: //待评价，需显示评价按钮
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.evalButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                break;
            case 100: //已取消
                holder.bottomLayout.setVisibility(View.VISIBLE);
                holder.evalButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.confirmButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Each button carries the bind-time position for the adapter's onClick; the adapter is set
        // as the listener again on every bind.
        holder.cancelButton.setTag(position);
        holder.confirmButton.setTag(position);
        holder.payButton.setTag(position);
        holder.evalButton.setTag(position);

        holder.evalButton.setOnClickListener(this);
        holder.cancelButton.setOnClickListener(this);
        holder.confirmButton.setOnClickListener(this);
        holder.payButton.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                          int i) {
        View view= LayoutInflater.from(context).
                inflate(R.layout.adapter_order,viewGroup,false);
        return new OrderViewHolder(view);
    }



    /**
     * The card as a whole is clickable, and its handler passes the current adapter position to
     * onItemClick.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView shopNameText;
        TextView orderNoText;
        TextView orderStateText;
        LinearLayout goodsContainer;

        TextView discountDescText;
        TextView discountPriceText;
        TextView discountTypeText;
        TextView payPriceText;

        LinearLayout bottomLayout;
        Button cancelButton;
        Button confirmButton;
        Button evalButton;
        Button payButton;

        public OrderViewHolder(View vItem) {
            super(vItem);
            shopNameText=(TextView) vItem.findViewById(R.id.tv_orderitem_shopname);
            orderNoText=(TextView) vItem.findViewById(R.id.tv_orderitem_no);
            orderStateText=(TextView) vItem.findViewById(R.id.tv_orderitem_state);
            goodsContainer=(LinearLayout) vItem.findViewById(R.id.lnr_orderitem_goods);

            discountDescText=(TextView) vItem.findViewById(R.id.tv_orderitem_discountdes);
            discountPriceText=(TextView) vItem.findViewById(R.id.tv_orderitem_discountprice);
            discountTypeText=(TextView) vItem.findViewById(R.id.tv_orderitem_discounttype);
            payPriceText=(TextView) vItem.findViewById(R.id.tv_orderitem_payprice);

            bottomLayout=(LinearLayout) vItem.findViewById(R.id.lnr_orderitem_bottom);
            cancelButton=(Button) vItem.findViewById(R.id.btn_orderitem_cancelorder);
            confirmButton=(Button) vItem.findViewById(R.id.btn_orderitem_confirmorder);
            evalButton=(Button) vItem.findViewById(R.id.btn_orderitem_evalorder);
            payButton=(Button) vItem.findViewById(R.id.btn_orderitem_pay);

            vItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reflects the card's current place in the adapter, which can
            // differ from the position stored in the button tags.
            listener.onItemClick(v,getAdapterPosition());
        }
    }

    private OrderActionListener listener;
    public void setOrderActionListener(OrderActionListener listener){
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each tag is the Integer position set in bindOrder, and clicks
        // from any other view are ignored.
        switch(v.getId()){
            case R.id.btn_orderitem_evalorder:
                listener.onEvaluateClick((Integer) v.getTag());
                break;
            case R.id.btn_orderitem_cancelorder:
                listener.onCancelClick((Integer) v.getTag());
                break;
            case R.id.btn_orderitem_confirmorder:
                listener.onConfirmClick((Integer) v.getTag());
                break;
            case R.id.btn_orderitem_pay:
                listener.onPayClick((Integer) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks receive positions in the order list, which getItem maps back to an Order.
     */
    public interface OrderActionListener{
        public void onItemClick(View view, int position);
        public void onEvaluateClick(int position);
        public void onCancelClick(int position);
        public void onConfirmClick(int position);
        public void onPayClick(int position);
    }

}
