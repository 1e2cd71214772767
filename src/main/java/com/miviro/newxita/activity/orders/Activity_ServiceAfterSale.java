/*
 * Lets the user file an after-sale complaint about one item of an order. onCreate takes the order
 * and the item index from the intent. onServSubmit checks that a reason and a service type are
 * given, adds the device's first non-loopback IP address and user details, and sends the
 * complaint. On a success reply SubmitCallback sets the item's complain status to 1, returns it
 * under "od" with RESULT_OK and closes the screen.
 */
package com.miviro.newxita.activity.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.OrderDetail;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.AppLogger;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_ServiceAfterSale extends XitaAbstractActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rdg_serv_type)
    RadioGroup rdg_serv_type;
    @Bind(R.id.edt_serv_reason)
    EditText edt_serv_reason;
    String reason;
    Order order= null;
    OrderDetail orderDetail = null;
    LoadingDialog loadingDialog = null;
    /**
     * 0 means no service type is chosen, and onServSubmit refuses to send while it is 0.
     */
    int serviceType = 0;
    String ipAddress = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serviceaftersale);
        tv_title.setText(R.string.txtserv_od_0);
        rdg_serv_type.setOnCheckedChangeListener(new ServiceAfterSaleCheckedListener(this));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order = (Order) bundle.getSerializable("order");
            // index selects the item in the order's goods list, so index 1 is the second goods
            // entry. The extras must contain both order and index.
            orderDetail = order.getGoodsList().get(bundle.getInt("index"));

        } else {
            Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
            finish();
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onBack(View v) {
        // Sets the result before leaving so the caller sees RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);
        onBackPressed();
    }

    public void onServSubmit(View v) {
        // The IP is looked up before validation, even when the submit is then rejected, and it may
        // be null.
        ipAddress = getLocalIp();
        reason = edt_serv_reason.getText().toString().trim();
        // Because the text is trimmed, a reason of only spaces counts as empty.
        if (reason.equals("") || serviceType==0) {
            Toast.makeText(this, R.string.txt_servtip_submit, Toast.LENGTH_SHORT).show();
            return;
        }

        NewxitaApi.getInstance().addOrderComplain(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                orderDetail.getGoodsId(), order.getOrderId(), reason, "", serviceType,
                UserSession.currentUser.getUserName(), ipAddress, orderDetail.getPropItemName(), new SubmitCallback());
    }

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the host address
     * of the first non-loopback one, which can be IPv4 or IPv6. Returns null when there is none,
     * or when listing interfaces throws a SocketException, which is logged.
     */
    String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            AppLogger.error("WifiPreference IpAddress", e.toString());
        }
        return null;
    }

    class SubmitCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_ServiceAfterSale.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            // A reply without a body is reported like a network error, and the screen stays open.
            if (response.body() == null) {
                Toast.makeText(Activity_ServiceAfterSale.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast.makeText(Activity_ServiceAfterSale.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            if (msg.getType()) {
                Intent intent = new Intent(Activity_ServiceAfterSale.this, Activity_OrderDetail.class);
                // The status is changed on orderDetail itself before it is put into the result
                // intent.
                orderDetail.setComplainStatus(1);
                intent.putExtra("od", orderDetail);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
