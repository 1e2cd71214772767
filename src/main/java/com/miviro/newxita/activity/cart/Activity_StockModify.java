/*
 * Lets the user change the stock option of one cart item. onCreate takes the item from
 * CartHolder.cartItems by the "position" extra and requests the goods' properties. The callback
 * then builds one group of option buttons per property class, wrapping them into rows that fit a
 * fixed width. Each click records the chosen text for that property, and once every property has a
 * choice selectStock looks up the matching stock, updates the labels and writes the stock name and
 * id into the cart item. onModify then sends CartHolder.favoriteItems, which includes the item, to
 * the server and finishes on success.
 */
package com.miviro.newxita.activity.cart;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.GoodsDetail;
import com.miviro.newxita.retrofit.result_model.PropClass;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Stock;
import com.miviro.newxita.util.CartHolder;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 修改规格
 */
public class Activity_StockModify extends XitaAbstractActivity {
    @Bind(R.id.lnr_stockset)
    LinearLayout lnr_stockset;
    @Bind(R.id.tv_ss_numpre)
    TextView tv_ss_numpre;
    @Bind(R.id.tv_ss_nummax)
    TextView tv_ss_nummax;
    @Bind(R.id.tv_ss_price)
    TextView tv_ss_price;
    @Bind(R.id.tv_ss_stockname)
    TextView tv_ss_stockname;

    /**
     * This is the same object held in CartHolder.cartItems, so the changes made by selectStock
     * show up in the cart list without being copied back.
     */
    CartModel cartItem = null;
    GoodsDetail goodsDetail = null;
    /**
     * The number of property classes built so far; each option's tag index and the length of
     * selectedProps come from it.
     */
    int propertyCount = 0;

    LoadingDialog loadingDialog = null;

    /**
     * Every option view of every property, searched by tag when a click has to reset the options
     * next to it.
     */
    List<TextView> stockViews = null;
    /**
     * Slot i holds the option text chosen for property i, or null until one is chosen; the array
     * is created on the first click, after the views exist.
     */
    String[] selectedProps = null;
    int stockNumber = 0;
    Stock selectedStock = null;
    double price = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockmodify);

        //取得商品信息
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without "position" yields 0 from getInt and so edits the first cart item.
            cartItem = CartHolder.cartItems.get(bundle.getInt("position"));
        } else {
            Toast.makeText(Activity_StockModify.this, "未知错误", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips the request, since there is no item to ask about.
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
        loadingDialog.show();
        NewxitaApi.getInstance().getGoodsProperties(
                UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(),
                cartItem.getGoodsId(),
                new GoodsDetailCallback());
    }

    /**
     * 加载规格项目
     */
    private void buildPropertyViews() {
        if (goodsDetail != null) {
            // grap is 1dp in pixels, and all spacing below is a multiple of it.
            int grap = NewXiTaApplication.dpToPx(1);
            // Rows may use 70% of the screen width less 20dp; on a 1080px screen at 3px per dp
            // that is 756 - 60 = 696px.
            int maxWidth = (int) (NewXiTaApplication.screenWidth * 0.7) - grap * 20;
            stockViews = new ArrayList<>();
            //属性
            for (PropClass pc : goodsDetail.getPropClassList()) {
                //每个属性生成一个view
                LinearLayout ll_prop = new LinearLayout(this);
                ll_prop.setOrientation(LinearLayout.VERTICAL);
                //属性名称
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.layout_tv_stock, null);
                LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mlp.setMargins(grap, grap * 5, grap, grap);
                tv.setLayoutParams(mlp);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setPadding(grap * 3, grap * 3, grap * 3, grap * 3);
                tv.setTextColor(0xFF4D4D4D);
                tv.setText(pc.getClassName());
                //每个个View内生成多个按钮
                LinearLayout ll_item = new LinearLayout(this);
                ll_item.setOrientation(LinearLayout.VERTICAL);
                //生成容器
                LinearLayout ll = new LinearLayout(this);
                ll.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(grap * 5, grap * 5, grap * 5, grap * 5);
                int tempWidth = 0;
                for (String st : pc.getClassList()) {
                    TextView tv_stock = (TextView) getLayoutInflater().inflate(R.layout.layout_tv_stock, null);
                    tv_stock.setLayoutParams(lp);
                    // The tag has the form "className,option,index"; the click handler reads the
                    // index after the last comma.
                    tv_stock.setTag(pc.getClassName() + "," + st + "," + propertyCount);
                    tv_stock.setText(st);
                    tv_stock.setGravity(Gravity.CENTER);
                    tv_stock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv_stock.setTextColor(0xFF4D4D4D);
                    tv_stock.setPadding(grap * 10, grap * 5, grap * 10, grap * 5);
                    tv_stock.setOnClickListener(new PropClickListener());
                    // btn_stock_false marks an option as not chosen; the click listener swaps in
                    // btn_serv_false for the chosen one.
                    tv_stock.setBackgroundResource(R.drawable.btn_stock_false);
                    //计算本项的长度
                    int currentWidth = (int) (measureTextWidth(tv_stock, st) + grap * 20);
                    // When the next option would pass maxWidth, the current row is closed and a
                    // new one started; tempWidth 600 plus 150 exceeds 696, so that option opens a
                    // new row.
                    if (tempWidth + currentWidth > maxWidth) {
                        tempWidth = 0;
                        ll_item.addView(ll);
                        ll = new LinearLayout(this);
                        ll.setOrientation(LinearLayout.HORIZONTAL);
                    }

                    ll.addView(tv_stock);

                    stockViews.add(tv_stock);
                    // The extra 10dp covers the 5dp left and right margins from lp, so the 150px
                    // option advances tempWidth by 180.
                    tempWidth += currentWidth + grap * 10;
                }
                // The last row, still open, is added after the loop.
                ll_item.addView(ll);
                ll_prop.addView(tv);
                ll_prop.addView(ll_item);
                lnr_stockset.addView(ll_prop);

                // Incremented after the tags are set, so the first property class gets index 0.
                propertyCount++;
            }
        }
    }

    public void onModify(View view) {
        // contains uses CartModel equality, and the check keeps a retry from adding the item a
        // second time.
        if (!CartHolder.favoriteItems.contains(cartItem)) {
            CartHolder.favoriteItems.add(cartItem);
        }
        loadingDialog.show();
        // The whole favoriteItems list is sent, not only this item, and it is cleared only when
        // the server reports success.
        NewxitaApi.getInstance().updateCart(UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(),
                CartHolder.favoriteItems,
                new ModifyCallback()
        );
    }

    /**
     * 选择规格
     */
    private void selectStock() {
        // The first stock whose name contains every selected option text as a whole value (L
        // does not match XL) is chosen. If none matches, the previous selection and labels stay
        // as they are.
        for (Stock stock : goodsDetail.getStockList()) {
            boolean isStock = true;
            for (String propertyItem : selectedProps) {
                if (!stock.hasPropValue(propertyItem)) {
                    isStock = false;
                }
            }
            if (isStock) {
                selectedStock = stock;
                this.price = stock.getPrice();
                stockNumber = stock.getNumber();
                tv_ss_numpre.setText(R.string.txt_gd_stocknumpre);
                tv_ss_nummax.setText(getString(R.string.txt_gd_stocknum, stockNumber));
                tv_ss_price.setText(getString(R.string.RMB_f, price));
                tv_ss_stockname.setText(stock.getPropItemName());

                cartItem.setStockName(stock.getPropItemName());
                cartItem.setStockId(stock.getIdx());
                this.price = stock.getPrice();

                break;
            }
        }
    }

    public static float measureTextWidth(TextView textView, String str) {
        // The width in pixels of str drawn with the view's current paint, so the text size must be
        // set before this is called.
        return textView.getPaint().measureText(str);
    }

    class PropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            //初始化规格选择数组，并初始化属性
            if (selectedProps == null) {
                // Created on the first click rather than earlier because propertyCount is final
                // only after buildPropertyViews has run.
                selectedProps = new String[propertyCount];
            }
            //查看本次被点击的对象是属于哪个属性的
            int index = Integer.parseInt(view.getTag().toString().substring(view.getTag().toString().lastIndexOf(",") + 1));
            //取消同属性的背景
            for (TextView bt : stockViews) {
                // Matching the ",index" suffix selects only options of the same property: index 1
                // matches "Size,L,1" but not "Size,L,11".
                if (((String) bt.getTag()).endsWith("," + index)) {
                    if (bt.getTag().toString().equals(view.getTag().toString())) {
                        // The clicked option's text is stored for its property and the option gets
                        // the chosen background, while every other option of that property is
                        // reset.
                        selectedProps[index] = bt.getText().toString();
                        bt.setBackgroundResource(R.drawable.btn_serv_false);
                        continue;
                    } else {
                        bt.setBackgroundResource(R.drawable.btn_stock_false);
                    }
                }
            }
            //查看是否完成了规格选择
            boolean isSelected = true;
            // Slots are never cleared, so after the first complete set every click runs
            // selectStock again.
            for (String s : selectedProps) {
                if (s == null) {
                    isSelected = false;
                    break;
                }
            }
            if (isSelected) {
                selectStock();
            }
        }
    }

    class GoodsDetailCallback implements Callback<Result<GoodsDetail>> {

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // On failure no option views are built, and the property area stays empty apart from
            // the toast.
            Toast.makeText(Activity_StockModify.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<GoodsDetail>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Result<GoodsDetail> gd = response.body();
            // A missing body is handled like a network failure; onFailure does not use its
            // argument.
            if (gd == null) {
                onFailure(null);
                return;
            }
            // Views are built only after the property data arrives.
            goodsDetail = gd.getResult();
            //加载选择项
            buildPropertyViews();
        }
    }

    class ModifyCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(Activity_StockModify.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Result<CommonMsg> body = response.body();
            if (body == null) {
                Toast.makeText(Activity_StockModify.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg cm = body.getResult();
            // The server message is shown on success and on failure alike.
            Toast.makeText(Activity_StockModify.this, cm.getMsg(), Toast.LENGTH_SHORT).show();

            // Only a true type clears the shared list and closes the screen; otherwise the item
            // stays in favoriteItems for another try.
            if (cm.getType()) {
                CartHolder.favoriteItems.clear();
                finish();
            }
        }
    }
}
