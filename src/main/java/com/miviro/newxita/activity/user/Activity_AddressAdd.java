/*
 * Form screen that sends an address to the server through NewxitaApi.addAddress. The mode extra
 * selects the setup: 1 fills the form from a serialized AddressInfo, 2 starts a blank address, 3
 * starts blank and relabels the button for save-and-use, and an Intent with no extras behaves as
 * mode 2. SaveAddress copies the inputs into address through validateForm and sends it if they
 * pass. AddressSaveCallback shows the server's message and, on success, finishes the screen; in
 * mode 3 it also returns the saved address, with its new id, to the caller.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.cart.Activity_OrderConfirm;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.AddressInfo;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_AddressAdd extends XitaAbstractActivity {
	@Bind(R.id.tv_title) TextView tv_title;
	@Bind(R.id.edt_adradd_recname) EditText edt_adradd_recname;
	@Bind(R.id.edt_adradd_recaddr) EditText edt_adradd_recaddr;
	@Bind(R.id.edt_adradd_recphone) EditText edt_adradd_recphone;
	@Bind(R.id.edt_adradd_rectel) EditText edt_adradd_rectel;
	@Bind(R.id.edt_adradd_recmail) EditText edt_adradd_recmail;
	@Bind(R.id.rdg_adradd_recsex) RadioGroup rdg_adradd_recsex;
	@Bind(R.id.rdo_adradd_recsexmale) RadioButton rdo_adradd_recsexmale;
	@Bind(R.id.rdo_adradd_recsexfemale) RadioButton rdo_adradd_recsexfemale;
	@Bind(R.id.cbx_adradd_default) CheckBox cbx_adradd_default;
	@Bind(R.id.btn_add_adr) Button btn_add_adr;
	
	/**
	 * The object edited and sent; onCreate sets it according to mode, and validateForm overwrites
	 * its fields from the form.
	 */
	AddressInfo address = null;
	
	/**
	 * Read again by onBack and AddressSaveCallback, so it must keep the value chosen in onCreate.
	 */
	int mode = 0;
	
	LoadingDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressadd);
		
		tv_title.setText(R.string.adr_add_title);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mode = bundle.getInt("mode");
			switch(mode) {
				case 1:
					// Mode 1 requires a Serializable AddressInfo under "address"; its gender flag
					// decides which radio button starts checked.
					address = (AddressInfo) bundle.getSerializable("address");
					edt_adradd_recname.setText(address.getReceiverName());
					edt_adradd_recaddr.setText(address.getAddress());
					edt_adradd_recphone.setText(address.getCellPhoneNumber());
					edt_adradd_rectel.setText(address.getPhoneNumber());
					edt_adradd_recmail.setText(address.getEmail());
					cbx_adradd_default.setChecked(address.getIsDefault());
					if (address.getIsMale()) {
						rdo_adradd_recsexmale.setChecked(true);
					} else {
						rdo_adradd_recsexfemale.setChecked(true);
					}
					break;
				case 2:
					address = new AddressInfo();
					break;
				case 3:
					address = new AddressInfo();
					btn_add_adr.setText(R.string.adr_add_saveanduse);
					break;
			}
		} else {
			mode = 2;
			address = new AddressInfo();
		}
		// The listener receives this activity so it can act on the screen.
		cbx_adradd_default.setOnCheckedChangeListener(new DefaultAddressCheckListener(this));
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this, "");
		}
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        // Checks login every time the screen becomes visible, including on return from another
        // screen.
        UserSession.requireLogin(this);
    }
    
	//处理返回按钮事件
	public void onBack(View v) {
		onBackPressed();
		// Only save-and-use mode reports a result code when the user backs out.
		if (mode == 3) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
	
	//保存地址方法
	public void SaveAddress(View v) {
		// validateForm shows its own toast, so nothing more is shown here.
		if (!validateForm()) {
			return;
		}
		// Sends the same object in every mode, including one loaded for editing in mode 1.
		NewxitaApi.getInstance().addAddress(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), address, new AddressSaveCallback());
	}
	
	//验证输入信息
	private boolean validateForm() {
		boolean valid = true;
		// All inputs are trimmed and copied into address before any check, so address reflects the
		// form even when validation fails.
		address.setReceiverName(edt_adradd_recname.getText().toString().trim());
		address.setAddress(edt_adradd_recaddr.getText().toString().trim());
        address.setCellPhoneNumber(edt_adradd_recphone.getText().toString().trim());
        address.setPhoneNumber(edt_adradd_rectel.getText().toString().trim());
        address.setEmail(edt_adradd_recmail.getText().toString().trim());
        address.setIsDefault(cbx_adradd_default.isChecked());
        address.setIsMale(rdo_adradd_recsexmale.isChecked());
        
        // Receiver name, address and cell phone are required; a failure here still falls through
        // to the length check. Example: an empty name with phone "13800000000" shows only
        // adr_add_tip and returns false.
        if (address.getReceiverName().equals("") || 
        		address.getAddress().equals("") ||
        		address.getCellPhoneNumber().equals("")) {
            Toast.makeText(this, R.string.adr_add_tip, Toast.LENGTH_SHORT).show();
            valid = false;
        }
        // Only the trimmed length is checked, so any 11 characters pass; an empty phone fails both
        // checks and shows two toasts.
        if (address.getCellPhoneNumber().length() != 11) {
		    Toast.makeText(this, R.string.tip_incorrect_phone, Toast.LENGTH_SHORT).show();
			return false;
		}
        return valid;
	}
	
    class AddressSaveCallback implements Callback<Result<CommonMsg>> {
		@Override
        public void onFailure(Throwable arg0) {
		    Toast.makeText(Activity_AddressAdd.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit arg1) {
            // A missing body is reported the same way as a network failure.
            if (response.body() == null) {
                Toast.makeText(Activity_AddressAdd.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg responseData = response.body().getResult();
            // The server message is shown whether or not the save succeeded.
            Toast.makeText(Activity_AddressAdd.this, responseData.getMsg(), Toast.LENGTH_SHORT).show();
            // On a false type the screen stays open so the user can correct the form.
            if (responseData.getType()) {
                switch (mode) {
	                case 3: //保存并使用模式
	                    Intent i = new Intent(Activity_AddressAdd.this, Activity_OrderConfirm.class);
	                    // The id returned by the server is set before the address is packed, so
	                    // the caller receives it.
	                    address.setId(responseData.getId());
	                    i.putExtra("addr", address);
	                    // The result goes back to whichever screen started this one; the Intent's
	                    // target class plays no part in its delivery.
	                    setResult(RESULT_OK, i);
	                    break;
	                case 0:
	                case 1: //修改模式
	                case 2: //新增模式
                        break;
				}
				// Every mode finishes after a successful save.
				finish();
			}
        }
    }
}
