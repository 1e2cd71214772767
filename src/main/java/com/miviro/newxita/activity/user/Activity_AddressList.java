/*
 * Shows the user's saved addresses, reloads them from the server each time the screen starts, and
 * lets the user delete one or open the add form. addressList is shared by the adapter, both
 * callbacks and updateTotal: a load replaces it with the server's list, and a delete removes the
 * entry at selectedPosition only after the server confirms. Five addresses is the limit: the label
 * shows how many slots remain and the add button hides at five or more.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.adapter2.AddressAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.AddressInfo;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_AddressList extends XitaAbstractActivity {
	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.tv_addrlist_total) TextView tv_addrlist_total;
	@Bind(R.id.lst_addrlist_list) ListView lst_addrlist_list;
	@Bind(R.id.btn_addrlist_add) Button btn_addrlist_add;
	
	/**
	 * Starts empty so the adapter has a list before the first load answers.
	 */
	List<AddressInfo> addressList = new ArrayList<AddressInfo>();
	AddressAdapter adapter;
	
	LoadingDialog progressDialog = null;
	
	/**
	 * Set by deleteAddress and read by DeleteAddressCallback; starting a second delete before the
	 * first answers overwrites it.
	 */
	int selectedPosition = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addresslist);
		tv_title.setText(R.string.uc_txt_addresstitle);
		
		adapter = new AddressAdapter(this, addressList);
		lst_addrlist_list.setAdapter(adapter);
		// The listener receives this activity so it can reach deleteAddress and the list.
		lst_addrlist_list.setOnItemClickListener(new AddressItemClickListener(this));
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this, "");
		}
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        UserSession.requireLogin(this);
        // Reloading here makes an address saved in the add form show up when the user comes back.
        loadAddresses();
    }
    
	private void loadAddresses() {
		NewxitaApi.getInstance().getAddressList(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), new AddressListCallback());
	}
	
	class AddressListCallback implements Callback<Result<Result_List<AddressInfo>>> {
        @Override
        public void onFailure(Throwable arg0) {
	        Toast.makeText(Activity_AddressList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<Result_List<AddressInfo>>> response, Retrofit arg1) {
	        if (response.body() == null) {
	        	Toast.makeText(Activity_AddressList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
	        	return;
	        }
	        // Replaces the list reference, so the adapter is only updated through setAddresses
	        // below.
	        addressList = response.body().getResult().getResults();
	        updateTotal();
	        // Example: 3 addresses leave the button visible and the label at 5 - 3 = 2 slots; 5
	        // addresses hide it and show 0.
	        if (addressList.size() < 5) {
	        	btn_addrlist_add.setVisibility(View.VISIBLE);
	        } else {
	        	btn_addrlist_add.setVisibility(View.GONE);
	        }
	        adapter.setAddresses(addressList);
        }
	}
	
	public void deleteAddress(int position) {
		selectedPosition = position;
		// position indexes addressList and must be within its range.
		NewxitaApi.getInstance().deleteAddress(addressList.get(position).getId(), UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), new DeleteAddressCallback());	
	}
	
	class DeleteAddressCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onFailure(Throwable arg0) {
	        Toast.makeText(Activity_AddressList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit arg1) {
            if (response.body() == null) {
                // onFailure ignores its argument, so passing null only shows the network error
                // toast.
                onFailure(null);
                return;
            }
            CommonMsg commonMsg = response.body().getResult();
            Toast.makeText(Activity_AddressList.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();
            if (commonMsg.getType()) {
            	// Removes by index only after the server reports success; going from 5 to 4
            	// addresses sets the label to 1 and shows the button again.
            	addressList.remove(selectedPosition);
            	adapter.setAddresses(addressList);
    	        btn_addrlist_add.setVisibility(View.VISIBLE);
    	        updateTotal();
            }
        }
	}
	
    private void updateTotal() {
        tv_addrlist_total.setText(getString(R.string.uc_txt_addressdescribe, 5 - addressList.size()));
    }
	
	//返回上一界面
	public void onBack(View v) {
		onBackPressed();
		finish();
	}

	//到添加界面
	public void addAddress(View v) {
		Intent intent = new Intent(this, Activity_AddressAdd.class);
		// Mode 2 opens a blank add form that returns no result.
		intent.putExtra("mode", 2);
		startActivity(intent);
	}
}
