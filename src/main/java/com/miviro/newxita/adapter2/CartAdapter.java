/*
 * Shows the shopping cart as RecyclerView rows, one per CartModel in the list held by
 * BaseCartAdapter, and applies the user's edits to those models. Each bind fills the image,
 * selection box, name, quantity, stock name and prices, picks the edit or view sub-layout from the
 * static CartHolder.allChecked flag, and tags every clickable child with its position. The adapter
 * is the single click handler: onClick reads that tag, then toggles selection, changes the
 * quantity and copies it into CartHolder.favoriteItems, or opens another screen. Afterwards it
 * asks the hosting Activity_Cart or Activity_Main to refresh and redraws every row.
 */
package com.miviro.newxita.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.cart.Activity_StockModify;
import com.miviro.newxita.activity.shopping.Activity_Cart;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.util.CartHolder;
import com.miviro.newxita.widget.CartActionListener;
import com.miviro.newxita.widget.CartEditText;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.adapter.BaseCartAdapter;

import java.util.Iterator;

public class CartAdapter extends BaseCartAdapter implements View.OnClickListener, CartActionListener{
    private Context context;

    /**
     * The context is kept because rows are inflated, prices formatted and screens started from it,
     * and onClick checks whether it is an Activity_Cart or Activity_Main to call back into it.
     */
    public CartAdapter(Context context){
        super(context);
        this.context=context;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCartItem((CartViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createCartViewHolder(parent, viewType);
    }

    public void bindCartItem(CartViewHolder cartViewHolder, int position) {
        fillCartItem(cartViewHolder, position);
    }

    private void fillCartItem(CartViewHolder cartViewHolder, int position) {
        // Every entry of getDataList is assumed to be a CartModel.
        final CartModel model=(CartModel) getDataList().get(position);

        //重新设置商品图片的宽高为屏宽的1/4
        LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams) cartViewHolder.goodsImage.getLayoutParams();
        // With a 1080 px screen width both sides come to 270 px; integer division drops any
        // remainder.
        lp.width= NewXiTaApplication.screenWidth/4;
        lp.height=NewXiTaApplication.screenWidth/4;
        cartViewHolder.goodsImage.setLayoutParams(lp);
        // No DisplayImageOptions are passed here, so the loader's configured defaults apply.
        ImageLoader.getInstance().displayImage(model.getGoodsImage(),
                cartViewHolder.goodsImage,
                new DefaultImageListener(cartViewHolder.goodsImage,R.drawable.img_default));
        cartViewHolder.stateCheckBox.setChecked(model.isState());
        cartViewHolder.goodsNameText.setText(model.getGoodsName());
        // Joining with an empty string turns the count into text rather than passing it to the
        // setText overload that treats a number as a resource id.
        cartViewHolder.numEdit.setText(""+model.getBuyNums());
        cartViewHolder.attrButton.setText(model.getStockName());
        cartViewHolder.priceText.setText(context.getString(R.string.RMB_f,model.getGoodsPrice()));
        cartViewHolder.unitText.setText("x" + model.getBuyNums());
        cartViewHolder.totalPriceText.setText(context.getString(R.string.RMB_f, model.getTprice()));

        // Both sub-layouts are set on every bind so a recycled row never keeps the mode of the
        // item it showed before.
        if(CartHolder.allChecked) {
            cartViewHolder.editModeLayout.setVisibility(View.VISIBLE);
            cartViewHolder.viewModeLayout.setVisibility(View.GONE);
        }else{
            cartViewHolder.editModeLayout.setVisibility(View.GONE);
            cartViewHolder.viewModeLayout.setVisibility(View.VISIBLE);
        }

        // The position travels in each view's tag because one listener, the adapter, serves every
        // row; tags are rewritten on each bind since holders move between positions.
        cartViewHolder.numEdit.setTag(position);
        cartViewHolder.goodsImage.setTag(position);
        cartViewHolder.stateLayout.setTag(position);
        cartViewHolder.subButton.setTag(position);
        cartViewHolder.addButton.setTag(position);
        cartViewHolder.attrButton.setTag(position);
        // The quantity field reports to this adapter as its CartActionListener; onDataChanged
        // below is empty, so those callbacks trigger nothing here.
        cartViewHolder.numEdit.setListener(this);
        cartViewHolder.goodsImage.setOnClickListener(this);
        cartViewHolder.stateLayout.setOnClickListener(this);
        cartViewHolder.subButton.setOnClickListener(this);
        cartViewHolder.addButton.setOnClickListener(this);
        cartViewHolder.attrButton.setOnClickListener(this);

    }

    /**
     * 产生ViewHolder
     */

    public CartViewHolder createCartViewHolder(ViewGroup parent, int viewType){
        // Inflated against the parent without attaching, so the RecyclerView adds the row itself
        // while the root's layout parameters still apply.
        View view= LayoutInflater.from(context).
                inflate(R.layout.adapter_cart,parent,false);
        CartViewHolder holder=new CartViewHolder(view);
        return holder;

    }

    @Override
    public void onClick(View v) {
        boolean notIn=false;
        // The tag is the Integer set in fillCartItem; every view routed here had one set during
        // bind.
        int position=(int) v.getTag();
        switch(v.getId()){
            // Flips the item's selected state, redraws, and tells the host to update its
            // select-all control or its cart check state; the shared tail after the switch then
            // refreshes totals and redraws again.
            case R.id.lnr_cartitem_state:

                ((CartModel) getDataList().get(position)).setState(
                    !((CartModel) getDataList().get(position)).isState());
                    notifyDataSetChanged();
                    if(context instanceof Activity_Cart) {
                        ((Activity_Cart) context).refreshSelectAll();
                    }
                if(context instanceof Activity_Main){
                    ((Activity_Main) context).syncCartCheckState();
                }
                break;
            case R.id.tv_cartitem_attr:
                // The extra is the index into the cart's data list.
                Intent intent=new Intent(context, Activity_StockModify.class);
                intent.putExtra("position",position);
                context.startActivity(intent);
                break;
            case R.id.tv_cartitem_goodsimg:
                Intent goodsIntent=new Intent();
                goodsIntent.setClass(context, Activity_GoodsDetail.class);
                goodsIntent.putExtra("gid", ((CartModel) getDataList().get(position)).getGoodsId());
                context.startActivity(goodsIntent);
                break;
            case R.id.btn_cartitem_add:
                // The count only rises while it differs from the stock number: with stock 5, a
                // count of 4 becomes 5, and a further tap returns at once, skipping the host
                // refresh and redraw.
                if( !(((CartModel)getDataList().get(position)).getBuyNums()
                    ==((CartModel) getDataList().get(position)).getStockNum()) ){
                        ((CartModel) getDataList().get(position)).setBuyNums(((CartModel) getDataList().get(position)).getBuyNums() + 1);
                    // Copies the new count to the entry in CartHolder.favoriteItems with the same
                    // getIdx; notIn stays true only if none matches, and then the model itself,
                    // not a copy, is added, so later changes to it show in that list too.
                    Iterator<CartModel> it=CartHolder.favoriteItems.iterator();
                    notIn= true;
                    while(it.hasNext()){
                        CartModel fitem=it.next();
                        if(fitem.getIdx().equals(((CartModel) getDataList().get(position)).getIdx())){
                            notIn=false;
                            fitem.setBuyNums(((CartModel) getDataList().get(position)).getBuyNums());
                            break;
                        }
                    }
                    if(notIn){
                        CartHolder.favoriteItems.add((CartModel) getDataList().get(position));
                    }
                }else return;
                break;
            case R.id.btn_cartitem_sub:
                // The count never drops below 1 here: 3 becomes 2, while a tap at 1 returns
                // without any refresh.
                if( ((CartModel) getDataList().get(position)).getBuyNums()
                    !=1 )
                {
                    ((CartModel) getDataList().get(position)).setBuyNums(((CartModel) getDataList().get(position)).getBuyNums() - 1);
                    // Same mirroring into CartHolder.favoriteItems as for the add button.
                    Iterator<CartModel> it=CartHolder.favoriteItems.iterator();
                    notIn= true;
                    while(it.hasNext()){
                        CartModel fitem=it.next();
                        if(fitem.getIdx().equals(((CartModel) getDataList().get(position)).getIdx())){
                            notIn=false;
                            fitem.setBuyNums(((CartModel) getDataList().get(position)).getBuyNums());
                            break;
                        }
                    }
                    if(notIn){
                        CartHolder.favoriteItems.add((CartModel) getDataList().get(position));
                    }
                }else return;
                break;
        }

        // Reached after every handled case, including those that only start another activity; the
        // host recomputes its total or refreshes its cart, and all rows are rebound so tags and
        // texts match the models.
        if (context instanceof Activity_Cart) {
            ((Activity_Cart) context).updateTotalPrice();
        }
        if (context instanceof  Activity_Main) {
            ((Activity_Main) context).refreshCart();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onDataChanged() {}




    /**
     * Holds views for both row modes: viewModeLayout with the name, editModeLayout with the
     * quantity controls and stock button, and price texts used by both.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout detailLayout;
        public LinearLayout stateLayout;
        public CheckBox stateCheckBox;
        public ImageView goodsImage;
        public LinearLayout viewModeLayout;

        /*视图层数据*/
        public TextView goodsNameText;

        /*编辑层数据*/
        public LinearLayout editModeLayout;
        public Button subButton;
        public CartEditText numEdit;
        public Button addButton;
        public Button attrButton;

        /*共用的商品价格*/
        public TextView priceText;
        public TextView unitText;
        public TextView totalPriceText;
        public CartViewHolder(View vItem) {
            super(vItem);
            detailLayout=(LinearLayout) vItem.findViewById(R.id.lnr_cartitem_showdetail);
            stateLayout=(LinearLayout) vItem.findViewById(R.id.lnr_cartitem_state);
            stateCheckBox=(CheckBox) vItem.findViewById(R.id.cbx_cartitem_state);
            goodsImage=(ImageView) vItem.findViewById(R.id.tv_cartitem_goodsimg);
            viewModeLayout=(LinearLayout) vItem.findViewById(R.id.lnr_cartitem_edtfalse);
            goodsNameText=(TextView) vItem.findViewById(R.id.tv_cartitem_goodsname);
            editModeLayout=(LinearLayout) vItem.findViewById(R.id.lnr_cartitem_edttrue);
            subButton=(Button) vItem.findViewById(R.id.btn_cartitem_sub);
            numEdit=(CartEditText) vItem.findViewById(R.id.edt_cartitem_num);
            addButton=(Button) vItem.findViewById(R.id.btn_cartitem_add);
            attrButton=(Button) vItem.findViewById(R.id.tv_cartitem_attr);
            priceText=(TextView) vItem.findViewById(R.id.tv_cartitem_goodsprice);
            unitText=(TextView) vItem.findViewById(R.id.tv_cartitem_goodsunit);
            totalPriceText=(TextView) vItem.findViewById(R.id.tv_cartitem_tprice);
        }
    }
}
