/*
 * Lets the user rate and comment on every item of an order passed in the starting intent, then
 * submits all ratings in one request. onCreate reads the Order from the "od" extra, then
 * loadGoodsItems inflates one row per goods entry into lnr_evalorder, tagging each row's rating
 * bar and text box. submitEvaluate finds those views again by tag, builds one Evaluate per item
 * and sends the batch. EvaluateCallback reports the server message and, on success, returns
 * RESULT_OK with an "eva" flag, while backing out returns RESULT_CANCELED.
 */
package com.miviro.newxita.activity.orders;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Evaluate;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.OrderDetail;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.ScreenUtil;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_EvaluateOrder extends XitaAbstractActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lnr_evalorder)
    LinearLayout lnr_evalorder;
    Order order = null;
    LoadingDialog progressDialog = null;
    String remark = null;
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluateorder);
        /*title*/
        tv_title.setText(R.string.txt_evalgd_title);
        /*init order and list*/
        Bundle b = getIntent().getExtras();
        // Without extras there is no order to show, so the screen closes before loadGoodsItems,
        // which reads order, can run.
        if (b != null) {
            order = (Order) b.getSerializable("od");
        } else {
            Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this, "");
        loadGoodsItems();
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Any back navigation reports RESULT_CANCELED. Only a successful submit in
        // EvaluateCallback reports RESULT_OK.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private void loadGoodsItems() {
        // Thumbnails are square at a fifth of the screen width, for example 216 by 216 pixels on a
        // 1080-pixel-wide screen.
        int imgSize = ScreenUtil.getScreenWidth(this) / 5;
        // Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        for (OrderDetail od : order.getGoodsList()) {
            // Inflating with attachToRoot false gives the row the container's layout params, and
            // addView below attaches it once.
            View view = getLayoutInflater().inflate(R.layout.layout_evaluateitem, lnr_evalorder, false);
            ImageView img = (ImageView) view.findViewById(R.id.aiv_evalgd_goodsimg);
            TextView name = (TextView) view.findViewById(R.id.tv_evalgd_goodsname);
            RatingBar score = (RatingBar) view.findViewById(R.id.rb_evalgd_score);
            EditText content = (EditText) view.findViewById(R.id.edt_evalgd_content);
            img.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
            ImageLoader.getInstance().displayImage(od.getGoodsImage(), img, options);
            name.setText(od.getGoodsName());
            // Tags join the order detail id with a suffix so submitEvaluate can find each item's
            // views again.
            score.setTag(od.getOrderDetailId() + "_score");
            content.setTag(od.getOrderDetailId() + "_content");
            lnr_evalorder.addView(view);
        }
    }

    public void submitEvaluate(View view) {
        List<Evaluate> evas = new ArrayList<>();
        for (OrderDetail od : order.getGoodsList()) {
            RatingBar score = (RatingBar) lnr_evalorder.findViewWithTag(od.getOrderDetailId() + "_score");
            EditText content = (EditText) lnr_evalorder.findViewWithTag(od.getOrderDetailId() + "_content");
            // A zero rating on any item aborts the whole submission with a hint, so no partial
            // batch is sent.
            int point = score.getProgress();
            if (point == 0) {
                Toast.makeText(this, R.string.tip_evalgd_rating, Toast.LENGTH_SHORT).show();
                return;
            }
            String msg = null;
            // A blank comment is replaced by stock text chosen by score: 1 gets one text, 2 to 4
            // another, and 5 a third. The trimmed, empty input is passed as the format argument.
            if (content.getText().toString().trim().equals("")) {
                switch (point) {
                    case 1:
                        msg = getString(R.string.txt_evalgd_ra1, content.getText().toString().trim());
                        break;
                    case 2:
                    case 3:
                    case 4:
                        msg = getString(R.string.txt_evalgd_ra2, content.getText().toString().trim());
                        break;
                    case 5:
                        msg = getString(R.string.txt_evalgd_ra3, content.getText().toString().trim());
                        break;
                }
            } else {
                msg = content.getText().toString().trim();
            }
            Evaluate eva = new Evaluate();
            eva.setOdid(od.getOrderDetailId());
            eva.setScore(point);
            eva.setComment(msg);
            evas.add(eva);
        }
        // All items go in a single batch call, built only after every row has passed the rating
        // check.
        NewxitaApi.getInstance().batchAddEvaluate(UserSession.currentUser.getUserId(), UserSession.currentUser
                .getToken(), evas, new EvaluateCallback());
    }

    class EvaluateCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_EvaluateOrder.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            // A missing body is treated like a network failure and leaves the screen open.
            if (response.body() == null) {
                Toast.makeText(Activity_EvaluateOrder.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast.makeText(Activity_EvaluateOrder.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            // The server's message is shown in either case. Only when getType is true does the
            // screen close with RESULT_OK; otherwise it stays open so the user can submit again.
            if (msg.getType()) {
                Intent intent = new Intent();
                intent.putExtra("eva", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
