/*
 * Hosts two tab fragments, a shop list and an article list, under a radio group whose labels and
 * codes come from the navigation types stored under the menu id passed in. Two popups hang off the
 * activity. A distance picker writes the chosen value into the public distance field and refreshes
 * the shop list. A two-level category menu is built from the top-level types, and its current
 * entry is chosen by matching menuId. Each popup raises an arrow on the shop fragment when opened
 * and lowers it in its dismiss override.
 */
package com.miviro.newxita.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.search.Activity_Search;
import com.miviro.newxita.adapter2.DistanceAdapter;
import com.miviro.newxita.adapter2.FragmentSwitcher;
import com.miviro.newxita.db.ArticleType;
import com.miviro.newxita.db.DatabaseManager;
import com.miviro.newxita.fragment.Fragment_ArticleList;
import com.miviro.newxita.fragment.Fragment_ShopList;
import com.miviro.newxita.util.AppLogger;
import com.miviro.newxita.util.AppManager;
import com.miviro.newxita.widget.treelistview.MyListView;
import com.miviro.newxita.widget.treelistview.SubMenuAdapter;
import com.miviro.newxita.widget.treelistview.TreeMenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_MenuRoot extends FragmentActivity {

	protected AppManager appManager;
	private RadioGroup radioGroup;
	private RadioButton leftRadio,rightRadio;
	private FragmentManager fragmentManager;
	/**
	 * Value half of the last option picked in DistancePopup; empty until a choice is made.
	 */
	public String distance = "";

	public String menuId = null;
	public String menuTypeId = null; //门店类型
	/**
	 * menuPosition and distanceMode start at these values, and reloadMenu puts them back to the
	 * same defaults.
	 */
	public int menuPosition = 1;
	public String menuName = null;
	public int distanceMode = 2;
	public int sortMode = 1;
	SharedPreferences preferences=null;
	List<ArticleType> menuItems;
	
	public List<Fragment> fragments = new ArrayList<Fragment>();
	FragmentSwitcher menuAdapter;

	Fragment_ShopList shopFragment;
	Fragment_ArticleList articleFragment;

	MenuPopup typePopup;
	DistancePopup nearByPopup;
	int index = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menuroot);

		appManager = AppManager.getInstance();
		appManager.addActivity(this);
		preferences=getSharedPreferences("xita",MODE_PRIVATE);


		Bundle data = getIntent().getExtras();

		if (data != null) {
			// The int extra is resolved as a string resource id, and the resulting text becomes
			// menuId; with no extras menuId stays null.
			menuId = getString(data.getInt("menuId"));
		}

		// MenuPopup's constructor selects the entry matching menuId, so the popups must be built
		// after menuId is read.
		typePopup = new MenuPopup();
		nearByPopup = new DistancePopup();
		leftRadio=(RadioButton) findViewById(R.id.rdo_left);
		rightRadio =(RadioButton) findViewById(R.id.rdo_right);
		
		// At least two navigation types must be returned: index 0 labels the left tab and supplies
		// menuTypeId, and index 1 labels the right tab and supplies menuName (its code, not its
		// name). Fewer rows throw IndexOutOfBoundsException.
		menuItems = DatabaseManager.queryNavTypesByPid(menuId);
		leftRadio.setText(menuItems.get(0).getName());
		rightRadio.setText(menuItems.get(1).getName());
		this.menuTypeId = menuItems.get(0).getCode();
		this.menuName = menuItems.get(1).getCode();
		radioGroup = (RadioGroup) findViewById(R.id.rdg_menu);
		
		// Fragments must be in the list before FragmentSwitcher is constructed with it; the shop
		// fragment is added first and the article fragment second.
		initFragments();

		menuAdapter = new FragmentSwitcher(this, fragments, R.id.lnr_menucontainer, radioGroup);
		menuAdapter.setOnTabChangeListener(new MenuTabListener(this));

		fragmentManager = this.getSupportFragmentManager();
	}

	/**
	 * Re-reads the two types for a new parent id, relabels both tabs, restores the default
	 * position and distance mode, and has the article fragment load types for the second code. The
	 * menuId field, distance and the shop fragment are left as they were.
	 */
	void reloadMenu(String menuId) {
		menuItems = DatabaseManager.queryNavTypesByPid(menuId);
		leftRadio.setText(menuItems.get(0).getName());
		rightRadio.setText(menuItems.get(1).getName());
		this.menuPosition = 1;
		this.distanceMode = 2;
		this.menuTypeId = menuItems.get(0).getCode();
		this.menuName =menuItems.get(1).getCode();
		
		articleFragment.loadTypesFor(menuItems.get(1).getCode());
	}

	public void onSearchClicked(View view) {
		Intent intent = new Intent(this, Activity_Search.class);
		startActivity(intent);
	}

	public void onBack(View view){
		this.onBackPressed();
		finish();
	}
	
	private void initFragments() {

		shopFragment = new Fragment_ShopList();
		articleFragment = new Fragment_ArticleList();

		fragments.add(shopFragment);
		fragments.add(articleFragment);

	}

	public void onTypeClicked(View view) {
		// The arrow goes up when the popup opens, and MenuPopup.dismiss turns it back down, so a
		// close from a selection or an outside touch restores it.
		shopFragment.setCateArrowUp();
		typePopup.showAsDropDown(view, 1, 1);
	}

	public void onNearByClicked(View view) {
		shopFragment.setDistanceArrowUp();
		nearByPopup.showAsDropDown(view, 1, 1);
	}
	class DistancePopup extends PopupWindow implements AdapterView.OnItemClickListener {
		private View contentView;
		private List<HashMap<String,String>> distances;
		@SuppressLint("InflateParams")
		public DistancePopup() {
			super(Activity_MenuRoot.this);
			setBackgroundDrawable(ContextCompat.getDrawable(Activity_MenuRoot.this, R.color.tran));

			LayoutInflater inflater = (LayoutInflater) Activity_MenuRoot.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.layout_pop_distance, null);

			ListView lvDistance = (ListView) contentView.findViewById(R.id.lst_distance);

			View vFill=(View) contentView.findViewById(R.id.v_fill);
			// Each option becomes a map with "value" and "content" keys; onItemClick reads "value"
			// by list position.
			distances=parseOptionPairs(R.array.my_string_array);
			// One LayoutParams of half the screen width is shared by the filler view and the list,
			// so inside the full-width popup they split the screen in two.
			LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth/2, LinearLayout.LayoutParams.MATCH_PARENT);
			vFill.setLayoutParams(lp);
			lvDistance.setLayoutParams(lp);

			DistanceAdapter distanceAdapter = new DistanceAdapter(Activity_MenuRoot.this, distances);
			lvDistance.setAdapter(distanceAdapter);
			lvDistance.setOnItemClickListener(this);

			setContentView(contentView);
			this.setWidth(NewXiTaApplication.screenWidth);
			this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
		}

		@Override
		public void showAtLocation(View parent, int gravity, int x, int y) {
			super.showAtLocation(parent, gravity, x, y);
		}

		@Override
		public void dismiss() {
			// Overriding dismiss resets the distance arrow whether the popup closes from a
			// selection or from a touch outside it.
			super.dismiss();
			shopFragment.setDistanceArrowDown();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// Stores the option's value, asks the shop list to refresh, then dismisses, which also
			// lowers the arrow.
			Activity_MenuRoot.this.distance = distances.get(position).get("value");

			shopFragment.onRefresh();

			this.dismiss();
		}
	}

	class MenuPopup extends PopupWindow implements View.OnClickListener {
		final Activity_MenuRoot menuRoot = Activity_MenuRoot.this;
		private View contentView;
		private MyListView menuList; // 菜单列表
		MyListView subMenuList;
		TreeMenuAdapter treeMenuAdapter;
		SubMenuAdapter subMenuAdapter;
		List<ArticleType> allMenuItems;
		List<List<ArticleType>> subMenuItems;
		@SuppressLint("InflateParams")
		public MenuPopup() {
			super(Activity_MenuRoot.this);
			setBackgroundDrawable(ContextCompat.getDrawable(Activity_MenuRoot.this,R.color.halftran));
			LayoutInflater inflater = (LayoutInflater) Activity_MenuRoot.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.layout_pop_menu, null);
			menuList = (MyListView) contentView.findViewById(R.id.lst_menu);
			subMenuList = (MyListView) contentView
					.findViewById(R.id.lst_submenu);
			// Top-level types have parent id "0"; their child groups are fetched once here and
			// reused by selectCurrentMenu.
			allMenuItems = DatabaseManager.queryNavTypesByPid("0");
			subMenuItems = DatabaseManager.queryNavTypeGroups(allMenuItems, 1);

			treeMenuAdapter = new TreeMenuAdapter(
					getApplicationContext(), allMenuItems, null);
			menuList.setAdapter(treeMenuAdapter);

			// Must run after treeMenuAdapter is set, since it marks the selected row on that
			// adapter.
			selectCurrentMenu();

			menuList.setOnItemClickListener(new MenuSectionClickListener(this,
					Activity_MenuRoot.this));

			setContentView(contentView);
			this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true);
		}

		@Override
		public void onClick(View v) {

		}

		@Override
		public void showAtLocation(View parent, int gravity, int x, int y) {
			super.showAtLocation(parent, gravity, x, y);
		}

		@Override
		public void dismiss() {
			super.dismiss();
			shopFragment.setCateArrowDown();
		}

		/**
		 * Linear search for the top-level item whose code equals menuId; with no match, or with
		 * menuId null, pos stays 0 and the first item is selected. The same pos picks the sub-menu
		 * data and is handed to ChildItemClickListener.
		 */
		private void selectCurrentMenu() {
			// 寻找当前菜单的索引
			int pos = 0;
			ArticleType item = null;
			for (int i = 0; i < allMenuItems.size(); i++) {
				item = allMenuItems.get(i);
				if (item.getCode().equals(menuId)) {
					pos = i;
					AppLogger.error("enuid", menuId+"...."+i+"....."+item.getCode());
					break;
				}
			}
			// 设置当前选中项
			treeMenuAdapter.setSelectedPosition(pos);
			treeMenuAdapter.notifyDataSetInvalidated();
			// 设置子菜单
			subMenuAdapter = new SubMenuAdapter(getApplicationContext(), subMenuItems, pos);
			subMenuList.setAdapter(subMenuAdapter);

			subMenuList.setOnItemClickListener(new ChildItemClickListener(this,pos));
		}
	}

	/**
	 * Splits each string-array entry at its first '|' into value and content. Because of the limit
	 * of 2, "a|b|c" gives value "a" and content "b|c". An entry without '|' yields a one-element
	 * array, and arr[1] throws ArrayIndexOutOfBoundsException.
	 */
	public List<HashMap<String, String>> parseOptionPairs(int resourceId) {
		String[] stringArray = getResources().getStringArray(resourceId);
		List<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		for (String item : stringArray) {
			HashMap<String, String> map = new HashMap<String, String>();
			String[] arr = item.split("\\|", 2);
			map.put("content", arr[1]);
			map.put("value", arr[0]);
			result.add(map);
		}

		return result;
	}
}
