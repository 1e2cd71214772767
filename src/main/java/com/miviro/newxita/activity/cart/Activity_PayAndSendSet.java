/*
 * Lets the user pick between two payment methods, with the radio button preselected from the
 * "payway" extra. The choice goes back as the "paymethod" extra with RESULT_OK whether the user
 * confirms or goes back.
 */
package com.miviro.newxita.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miviro.newxita.R;
import com.miviro.newxita.util.XitaAbstractActivity;

/**
 * 设置支付和送货方式
 */
public class Activity_PayAndSendSet extends XitaAbstractActivity {

    TextView titleView;
    RadioButton zhifubaoButton, shipAndPayButton;
    int payWay = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payandsend);

        titleView = (TextView) findViewById(R.id.tv_title);
        zhifubaoButton = (RadioButton) findViewById(R.id.rdo_olpay_zhifubao);
        shipAndPayButton = (RadioButton) findViewById(R.id.rdo_shipandpay);
        titleView.setText(R.string.oc_txt_payandsend);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when "payway" is absent, and any value other than 2 checks the
            // ship-and-pay button.
            payWay = bundle.getInt("payway");
        }
        if (payWay == 2) {//支付宝
            zhifubaoButton.setChecked(true);
        } else {//货到付款
            shipAndPayButton.setChecked(true);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller also sees the choice
        // when the user leaves with back.
        saveResult();
        super.onBackPressed();
    }

    /**
     * 确定选中的支付方式
     */
    public void checkPayAndSendway(View view) {
        saveResult();
        finish();
    }

    private void saveResult() {
        //保存选中的支付方式
        int currentPayType = 1;//货到付款为1，支付宝为2
        // Any state in which the online button is not checked reports 1.
        if (zhifubaoButton.isChecked()) {
            currentPayType = 2;
        }
        Intent intent = new Intent();
        intent.putExtra("paymethod", currentPayType);
        setResult(RESULT_OK, intent);
    }
}
