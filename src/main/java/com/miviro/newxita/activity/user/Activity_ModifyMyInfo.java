/*
 * Screen that lets a logged-in user edit their profile: it fills the form from the session user
 * whenever it starts, lets the birth date be picked from a bottom popup of year, month and day
 * wheels, and on save checks the input and sends it to the server. validateUserInput must run
 * before the request because it builds editUser, the clone that the request sends. The save
 * callback then makes that clone the session user on success. The popup is built once in onCreate
 * and keeps its own birthday string, which is copied into the birth field only when its submit
 * button is pressed.
 */
package com.miviro.newxita.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.MyEditText;
import com.miviro.newxita.widget.datepicker.AbstractWheelTextAdapter;
import com.miviro.newxita.widget.datepicker.WheelView;

import java.util.Calendar;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 修改个人信息
 *
 */
public class Activity_ModifyMyInfo extends XitaAbstractActivity{
	LoadingDialog loadingDialog = null;
	@Bind(R.id.tv_title)TextView tv_title;//标题
	@Bind(R.id.tv_info_uname) TextView tv_info_uname;//用户名（不可修改）
	@Bind(R.id.tv_info_level) TextView tv_info_level;//用户级别，不可修改
	@Bind(R.id.tv_info_birth) TextView tv_info_birth;//出生日期
	@Bind(R.id.edt_info_truename)MyEditText edt_info_truename;//真实姓名
	@Bind(R.id.edt_info_phone)MyEditText edt_info_phone;//电话号码
	@Bind(R.id.edt_info_email) MyEditText edt_info_email;//Email	
	@Bind(R.id.edt_info_idcard) MyEditText edt_info_idcard;//身份证
	@Bind(R.id.rdo_info_male) RadioButton rdo_info_male;//男
	@Bind(R.id.rdo_info_female) RadioButton rdo_info_female;//女	
    
	/**
	 * Set by validateUserInput to a clone of the session user carrying the form values; null until
	 * the first save attempt. SaveInfoCallback reads it again to replace the session user.
	 */
	private LogUser editUser;//待修改的用户
	BirthdayPopup birthPicker;//日期选择窗口

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_modifymyinfo);
		// Built once per activity instance; its wheels start on the popup's own default birthday,
		// not on the date shown in the form.
		birthPicker=new BirthdayPopup();
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from the background, so the form is refilled
		// from the session user and any unsaved edits are replaced.
		UserSession.requireLogin(this);
		fillUserInfo(UserSession.currentUser);
	}
	/**
	 * Name and level go into plain text views and can't be edited; the male or female button is
	 * checked from getIsMale.
	 */
	private void fillUserInfo(LogUser user){
		tv_title.setText(R.string.txt_usrinfo_title);
		tv_info_uname.setText(user.getUserName());
		tv_info_level.setText(user.getUserGrade());
		tv_info_birth.setText(user.getBirthday());
		edt_info_truename.setText(user.getRealName());
		edt_info_phone.setText(user.getPhone());
		edt_info_email.setText(user.getEmail());
		edt_info_idcard.setText(user.getIDCard());
		Log.e("user", user.toString());
		if(user.getIsMale()){
			rdo_info_male.setChecked(true);
		}else
			rdo_info_female.setChecked(true);
	}
	
	public void onBack(View v){
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Click handler for the birth field; shows the popup along the bottom edge over the lnr_src
	 * view, with the wheels wherever they were left last time.
	 */
	public void setBirth(View v){
		birthPicker.showAtLocation((View) findViewById(R.id.lnr_src),Gravity.BOTTOM, 0, 0);
	}
	/**
	 * validateUserInput returns true when any check failed, so the empty branch means do nothing.
	 * Only input that passes every check is sent, as the editUser clone it has just built.
	 */
	public void onSaveUsrInfo(View v){
		if(validateUserInput())
			;
		else{
			if(loadingDialog==null)
				loadingDialog = new LoadingDialog(this,"");
			NewxitaApi api=NewxitaApi.getInstance();
			api.editAccountInfo(this.editUser,new SaveInfoCallback());
		}
	}
		
	/**
	 * Builds editUser from the session user plus the form, then runs every check without stopping
	 * at the first failure, so one save can show several toasts. Returns true when at least one
	 * check failed. An empty real name, phone or ID card is allowed; an empty email is not, and
	 * email is only checked for emptiness.
	 */
	private boolean validateUserInput(){
		boolean valdateResult=false;
		editUser = UserSession.currentUser.clone();
		editUser.setBirthday(tv_info_birth.getText().toString());
		editUser.setIsMale(rdo_info_male.isChecked());
		editUser.setEmail(edt_info_email.getText().toString().trim());
		editUser.setRealName(edt_info_truename.getText().toString().trim());
		editUser.setPhone(edt_info_phone.getText().toString());
		editUser.setIDCard(edt_info_idcard.getText().toString().trim());
		//真实姓名必须是英文/中文--允许空白内容
		if(!editUser.getRealName().equals("")&&!editUser.getRealName().matches("^[a-zA-Z\\ ]+$|^[\\u4e00-\\u9fa5]+$")){
				Toast.makeText(Activity_ModifyMyInfo.this, 
						R.string.tip_incorrect_truename, Toast.LENGTH_SHORT).show();
				valdateResult=true;					
			}
		///联系电话必须是手机号码--允许空白内容
		if(!editUser.getPhone().equals("")&&!editUser.getPhone().matches("^(1[3,4,5,7,8][0-9])\\d{8}$")){
			Toast.makeText(Activity_ModifyMyInfo.this, R.string.tip_incorrect_phone,
					Toast.LENGTH_SHORT).show();
			valdateResult=true;		
		}
		//Email不能为空
		if(editUser.getEmail().equals("")){
			Toast.makeText(this, R.string.tip_incorrect_email,  Toast.LENGTH_SHORT).show();
			valdateResult=true;
		}	
		///如果IDCARD项不为空，则必须符合规则：身份证号码为15位或18位
		if(!edt_info_idcard.getText().toString().equals("")&&!edt_info_idcard.getText().
				toString().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$")
				&&!edt_info_idcard.getText().toString().
				matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|x|X)$")){
			// Accepted ID cards: 15 digits (8 digits, month, day, 3 digits) or 18 digits (6
			// digits, a 4-digit year, month, day, 3 digits, then a digit or x in either case).
			Toast.makeText(Activity_ModifyMyInfo.this, getString(R.string.str_idcardrequire), 
					Toast.LENGTH_SHORT).show();
			valdateResult=true;		
		}
		return valdateResult;		
	}
	
	
	/**
	 * Wheel positions are zero-based indexes. Month index 0 is the first month and day index 0 the
	 * first day. Year index i is the current year minus 100 plus i, so the year wheel runs from
	 * 100 years before today's year to 100 years after. updateDate refreshes birthday from the
	 * wheels as year-month-day.
	 */
	class BirthdayPopup extends PopupWindow implements View.OnClickListener{
		/**
		 * Fallback positions; the constructor overwrites all three from birthday, whose
		 * initializer always gives it a dash.
		 */
		private int	yearIndex=80,monthIndex=5,dayIndex=14;			
		private View layoutView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.layout_birthday, null);
	    private DateWheelAdapter				monthAdapter,yearAdapter,dayAdapter;
	    private ViewFlipper flipper = new ViewFlipper(Activity_ModifyMyInfo.this);
	    WheelView				yearWheel,monthWheel,dayWheel;
	    private String[]			dateLabels;
		private Button									submitButton,cancelButton;
		private String 					birthday="1985-6-15";
		@SuppressLint("InflateParams")
		public BirthdayPopup(){
			super(Activity_ModifyMyInfo.this);			
			flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			yearWheel=(WheelView)layoutView.findViewById(R.id.year);
			monthWheel=(WheelView)layoutView.findViewById(R.id.month);
			dayWheel=(WheelView)layoutView.findViewById(R.id.day);
			submitButton=(Button)layoutView.findViewById(R.id.submit);
			cancelButton= (Button)layoutView.findViewById(R.id.cancel);
			submitButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			
			Calendar calendar = Calendar.getInstance();
	        DateWheelListener dateListener=new DateWheelListener(this,Activity_ModifyMyInfo.this);
	        int currentYear = calendar.get(Calendar.YEAR);
	        // Field initializers run before this body, so birthday already holds its default. The
	        // year index is 100 minus the years between today and the birth year: a birth year 30
	        // years back gives 70, which the year adapter maps back to currentYear - 30.
	        if(birthday!=null&&birthday.contains("-")){
	        	String [] birthargs=birthday.split("-");
	        	yearIndex=100-(currentYear-Integer.parseInt(birthargs[0]));        	
	        	monthIndex=Integer.parseInt(birthargs[1])-1;
	        	dayIndex=Integer.parseInt(birthargs[2])-1;
	        }
	        dateLabels = getResources().getStringArray(R.array.date);
	        // The last argument only sets the adapter's selectedIndex; the position shown comes
	        // from setCurrentItem.
	        monthAdapter = new DateWheelAdapter(Activity_ModifyMyInfo.this, 1, 12,5);
	        monthAdapter.setLabel(dateLabels[1]);
	        monthWheel.setViewAdapter(monthAdapter);
	        monthWheel.setCurrentItem(monthIndex);
	        monthWheel.addChangingListener(dateListener);
	        
	        yearAdapter = new DateWheelAdapter(Activity_ModifyMyInfo.this, currentYear-100, currentYear+100,80);
	        yearAdapter.setLabel(dateLabels[0]);
	        yearWheel.setViewAdapter(yearAdapter);
	        yearWheel.setCurrentItem(yearIndex);
	        yearWheel.addChangingListener(dateListener);
	        // The first call gives the day wheel an adapter sized for the chosen month before its
	        // position is set. The second call, after the day is set, records that day in
	        // birthday. The day listener is attached only after both calls.
	        updateDate(yearWheel,monthWheel,dayWheel);
	               
	        dayWheel.setCurrentItem(dayIndex);
	        updateDate(yearWheel,monthWheel,dayWheel);
	        dayWheel.addChangingListener(dateListener);
	        
	        flipper.addView(layoutView);
	        flipper.setFlipInterval(6000000);
	        setContentView(flipper);        
	        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	        // Focusable so the popup receives touches and key events while shown; the background
	        // is a fully transparent colour.
	        setFocusable(true);
	        setBackgroundDrawable(new ColorDrawable(0));
	        update();	
		}
		@Override
		public void showAtLocation(View parent, int gravity, int x, int y){
			super.showAtLocation(parent, gravity, x, y);
			flipper.startFlipping();
		}
		/**
		 * Rebuilds the day wheel for the selected year and month and recomputes birthday. The
		 * calendar year is today's year plus the year index minus 100; index 60 gives
		 * currentYear - 40.
		 */
		final void updateDate(WheelView year,WheelView month, WheelView day) {
			Calendar c=Calendar.getInstance();
			// The day is pinned to 1 before year and month change, so a date such as the 31st
			// can't roll into the next month when a shorter month is set. As a result currentDay
			// below is always 1 and the new adapter's selectedIndex is 0.
			c.set(Calendar.DAY_OF_MONTH,1);
	        c.set(Calendar.YEAR,c.get(Calendar.YEAR)+year.getCurrentItem()-100);
	        c.set(Calendar.MONTH, month.getCurrentItem());
	        int maxDay=c.getActualMaximum(Calendar.DAY_OF_MONTH);	        
	        int currentDay=c.get(Calendar.DAY_OF_MONTH);
	        dayAdapter=new DateWheelAdapter(Activity_ModifyMyInfo.this,1,maxDay,currentDay-1);
	        dayAdapter.setLabel(dateLabels[2]);
	        day.setViewAdapter(dayAdapter);	        
	        // Keeps the day position but clamps it to the new month's length: day index 30 (the
	        // 31st) in a 28-day month becomes min(28, 31) - 1 = 27, the 28th.
	        day.setCurrentItem(Math.min(maxDay, day.getCurrentItem()+1)-1);
	        // Month and day are stored one-based with no zero padding, so the sixth month, fifth
	        // day gives year-6-5.
	        birthday=c.get(Calendar.YEAR)+"-"+(month.getCurrentItem()+1)+"-"+(day.getCurrentItem()+1);
	    }
		@Override
		public void onClick(View v) {
			// Only submit copies the picked date into the form; both buttons close the popup.
			if(v.getId()==R.id.submit){
				tv_info_birth.setText(birthday);
			}
			dismiss();
			
		}		
		/**
		 * Text adapter for a numeric range, drawn at size 19 in sans-serif; getItemText also
		 * stores the last index it was asked for in currentItem.
		 */
		private class DateWheelAdapter extends AbstractWheelTextAdapter{
			int selectedIndex,currentItem;
			public DateWheelAdapter(Context context, int minValue, int maxValue, int index) {
				super(context, minValue, maxValue);
				selectedIndex=index;
				this.setTextSize(19);
			}
			@Override
			protected void configureItemView(TextView textview) {
				super.configureItemView(textview);
				textview.setTypeface(Typeface.SANS_SERIF);
			}
			@Override
			public CharSequence getItemText(int index) {
				currentItem = index;
	            return super.getItemText(index);
			}			
		}
    }
	
	//事务实现-修改个人资料请求回调
	class SaveInfoCallback implements Callback<Result<CommonMsg>>{
		@Override
		public void onResponse(Response<Result<CommonMsg>> arg0, Retrofit arg1) {
			// A missing body shows the network-error toast and leaves the form open. Otherwise the
			// server's message is shown whatever its type.
			if(arg0.body()==null){
				Toast.makeText(Activity_ModifyMyInfo.this,R.string.app_web_error, Toast.LENGTH_SHORT).show();
				return;
			}
			CommonMsg msg=arg0.body().getResult();
			Toast.makeText(Activity_ModifyMyInfo.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			// On success the clone that was sent becomes the session user, so later screens see
			// the new values, and the screen closes. On failure the screen stays open, and the
			// next save rebuilds editUser.
			if(msg.getType()){
				UserSession.currentUser=editUser;
				finish();
			}
		}
		@Override
		public void onFailure(Throwable t) {
			// Transport failures leave the session user unchanged and the screen open.
			Toast.makeText(Activity_ModifyMyInfo.this,R.string.app_web_error, Toast.LENGTH_SHORT).show();			
		}
		
	}
	/**
	 * Touches that no child view consumes hide the soft keyboard of the focused view. Returns
	 * false when nothing has focus, otherwise whether the keyboard was actually hidden.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager)getSystemService(
				INPUT_METHOD_SERVICE);
		View focused = getCurrentFocus();
		if(focused==null)
			return false;
		boolean hiden =imm.hideSoftInputFromWindow(
				focused.getWindowToken(), 0);
		return hiden;
	}
}
