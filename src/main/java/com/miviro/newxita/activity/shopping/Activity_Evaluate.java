/*
 * Shows a paged list of evaluations for one goods id, read from the "gid" intent extra. onCreate
 * connects a SuperRecyclerView to an EvaluateAdapter over the evaluates list and loads page 0.
 * Pull-to-refresh resets to page 0, and the more-listener asks for the next page. EvaluateCallback
 * applies each reply: page 0 replaces the list or shows a no-data panel, and later pages append. A
 * failure shows the error panel on page 0 and a toast on later pages. Paging stops once the list
 * size equals the server's record count.
 */
package com.miviro.newxita.activity.shopping;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.adapter2.EvaluateAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Evaluate;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_evaluateList;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 商品评价列表
 */
public class Activity_Evaluate extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener,OnMoreListener,View.OnClickListener{
	@Bind(R.id.tv_title)
	TextView tv_title;
	
	/**
	 * lnr_error is the message panel shown in place of frm_list. btn_weberror retries the load,
	 * and btn_nodataerror closes the activity.
	 */
	@Bind(R.id.lnr_error)
	LinearLayout lnr_error;
	@Bind(R.id.btn_nodataerror)
	Button btn_nodataerror;
	@Bind(R.id.btn_weberror)
	Button btn_weberror;
	@Bind(R.id.tv_error)
	TextView tv_error;
	
	@Bind(R.id.btn_fab)
	FloatingActionButton btn_fab;
	@Bind(R.id.frm_list)
	FrameLayout frm_list;
	@Bind(R.id.lst_list)
	SuperRecyclerView lst_list;
	
	/**
	 * This is the adapter's backing list. It is changed in place and then followed by
	 * notifyDataSetChanged, never replaced with a new list.
	 */
	List<Evaluate> evaluates = new ArrayList<Evaluate>();
	LinearLayoutManager layoutManager;
	EvaluateAdapter adapter;
	String goodsId;
	/**
	 * This is the index of the next page to request. It goes up only after a non-empty page
	 * arrives, so a failed or empty load asks for the same page again.
	 */
	int page=0;
	boolean loading = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		btn_weberror.setOnClickListener(this);
		btn_nodataerror.setOnClickListener(this);
		layoutManager = new LinearLayoutManager(this);
		lst_list.setLayoutManager(layoutManager);
		adapter = new EvaluateAdapter(this,evaluates);
		lst_list.setAdapter(adapter);
		lst_list.setRefreshListener(this);
		// The 10 is the threshold SuperRecyclerView uses to decide how near the end of the list
		// onMoreAsked fires.
		lst_list.setupMoreListener(this, 10);
		btn_fab.attachToRecyclerView(lst_list);
		tv_title.setText(R.string.txt_gd_evaluate);
		
		Bundle extras = getIntent().getExtras();
		// If there are no extras, goodsId stays null and is sent to the API as it is.
		if (extras != null) {
			goodsId = extras.getString("gid");
		}
		loadEvaluates();
	}
	public void moveToTop(View view){
		this.lst_list.getRecyclerView().smoothScrollToPosition(0);
	}
	public void onBack(View view){
		super.onBackPressed();
	}
	
	private void loadEvaluates(){
		loading = true;
		NewxitaApi.getInstance().getEvaluatePage(goodsId, this.page, new EvaluateCallback());
	}
	@Override
	public void onRefresh() {
		page = 0;
		// The more-listener is attached again here because hideProgress removes it once every
		// record has loaded. evaluates is not cleared here; a non-empty page 0 replaces it in the
		// callback.
		this.lst_list.setupMoreListener(this, 10);
		loadEvaluates();
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		loadEvaluates();
	}
	/**
	 * Removing the listener stops further onMoreAsked calls until the next onRefresh.
	 */
	private void hideProgress(){
		this.lst_list.removeMoreListener();
		this.lst_list.getProgressView().setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Retry hides the panel, shows the list again and reloads from page 0.
		case R.id.btn_weberror:
			lnr_error.setVisibility(View.GONE);
			frm_list.setVisibility(View.VISIBLE);
			onRefresh();
			break;
		case R.id.btn_nodataerror:
			finish();
			break;
		}
	}

	class EvaluateCallback implements Callback<Result<Result_evaluateList<Evaluate>>>{

		@Override
		public void onFailure(Throwable t) {
			loading = false;
			// When page is not 0, some results are already on screen, so a toast leaves them
			// visible. When page is 0, nothing is shown yet, so the panel offers only the retry
			// button.
			if(page!=0){
				Toast.makeText(Activity_Evaluate.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
			}
			else{
				tv_error.setText(getString(R.string.app_web_error));
				btn_weberror.setText(R.string.btn_error_research);
				btn_nodataerror.setVisibility(View.GONE);
				lnr_error.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onResponse(Response<Result<Result_evaluateList<Evaluate>>> response, Retrofit retrofit) {
			// A reply with no body is handled as a network failure. onFailure does not read its
			// argument, so passing null is harmless.
			if (response.body() == null) {
				onFailure(null);
				return;
			}
			loading = false;
			List<Evaluate> list = response.body().getResult().getEvaluate();
			int totalcount = response.body().getResult().getRecordCount();
			// Example with a record count of 25: the first reply brings 10, replaces the list and
			// sets page to 1. Replies of 10 and then 5 append, bringing the size to 25. That
			// equals the count, so the progress footer is hidden.
			if(page==0){
				if(!list.isEmpty()){
					evaluates.clear();
					evaluates.addAll(list);
					adapter.notifyDataSetChanged();
					page++;
					lnr_error.setVisibility(View.GONE);
					frm_list.setVisibility(View.VISIBLE);
				}else{
					//无评价信息处理
					frm_list.setVisibility(View.GONE);
					tv_error.setText(getString(R.string.txt_gd_noeval));
					btn_nodataerror.setText(R.string.btn_error_close);
					btn_weberror.setVisibility(View.GONE);
					btn_nodataerror.setVisibility(View.VISIBLE);
					lnr_error.setVisibility(View.VISIBLE);
				}
			}else{
				// An empty later page only shows a "no more" toast, and page stays unchanged.
				if(list.size()<1){
					Toast.makeText(Activity_Evaluate.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
				}else{
					page++;
					evaluates.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}
			// 已加载全部记录
			if(totalcount == evaluates.size())hideProgress();
		}
		
	}
}
