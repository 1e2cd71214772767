/*
 * Shows a shop and the user on a Baidu map and plans driving, transit or walking routes between
 * them. onCreate reads a Shop from the intent extras, draws both markers and centres the map on
 * the shop. The three mode views call searchRoute through one shared listener, and RoutePlanSearch
 * answers asynchronously through the onGet...RouteResult callbacks. Each successful callback draws
 * the first route line, stores it in routeLine and resets stepIndex. nodeClick then walks that
 * line step by step, panning to each step and showing its instructions. The application-wide
 * location client is started and stopped with the activity lifecycle.
 */
package com.miviro.newxita.map;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.map.overlay.WalkingRouteOverlay;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.util.XitaAbstractActivity;

public class Activity_ShopMap extends XitaAbstractActivity implements OnGetRoutePlanResultListener{
	TextView titleView;
	
	TextView driveButton = null;
	TextView busButton = null;
	TextView walkButton = null;
	
	private Button locateButton = null;
	
	private MapView mapView = null;
	BaiduMap baiduMap = null;
	
	/**
	 * Only the driving result handler sets this field. The walking and transit handlers leave it
	 * unchanged.
	 */
	com.miviro.newxita.map.overlay.RouteOverlay routeOverlay = null;
	private RoutePlanSearch routeSearch = null;
	/**
	 * -2 means no route yet, and nodeClick returns at once. Each successful route result sets -1;
	 * each nodeClick moves it on by one, so 0..size-1 show their step popup and size shows nothing.
	 */
	private int stepIndex = -2;
	/**
	 * Holds the first route line of the latest successful result. searchRoute sets it back to
	 * null, so nodeClick returns early until the next result arrives.
	 */
	private RouteLine<?> routeLine = null;
	private View popupView = null;
	private TextView popupText = null;
	/**
	 * Holds the last overlay that drawMarkers added, which is the shop marker. drawMarkers removes
	 * it before adding new markers.
	 */
	private Marker marker;
	
	BitmapDescriptor userIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding_usr);
	BitmapDescriptor shopIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_gcoding_shop);

	Shop shop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmap);
		
		titleView = (TextView) findViewById(R.id.tv_title);
		mapView = (MapView) findViewById(R.id.mv_map);
		baiduMap = mapView.getMap();
		
		titleView.setText(R.string.str_map);
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Clamps zoom between levels 3 and 12. The zoomTo(5f) call below falls inside that range.
		baiduMap.setMaxAndMinZoomLevel(12, 3);
		
		locateButton = (Button) findViewById(R.id.btn_map_loc);
		locateButton.setOnClickListener(new LocateClickListener(this));
		
		driveButton = (TextView) findViewById(R.id.tv_drive);
		busButton = (TextView) findViewById(R.id.tv_bus);
		walkButton = (TextView) findViewById(R.id.tv_walk);
		
		View.OnClickListener typeClickListener = new RouteTypeClickListener(this);
		new NodeClickListener(this);

		driveButton.setOnClickListener(typeClickListener);
		busButton.setOnClickListener(typeClickListener);
		walkButton.setOnClickListener(typeClickListener);
		
		// Used as the centre only until the shop extra is read. When a shop is present, the map is
		// moved to the shop below.
		LatLng defaultPoint = new LatLng(41.805694, 123.431457);
		MapStatusUpdate defaultStatus = MapStatusUpdateFactory
				.newLatLng(defaultPoint);
		baiduMap.setMapStatus(defaultStatus);

		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		// Requests bd09ll coordinates and a new fix every 5000 ms.
		option.setScanSpan(5000);

		// This client is a static field on the application. The activity starts it here and in
		// onResume, and stops it in onPause and onDestroy.
		NewXiTaApplication.locationClient.setLocOption(option);
		NewXiTaApplication.locationClient.start();

		// Every search started by searchRoute reports back through this activity's
		// onGet...RouteResult methods.
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The shop is read under the key "shop". The same Shop object later gives searchRoute
			// its destination coordinates.
			shop = (Shop) bundle.get("shop");
			LatLng dest = new LatLng(shop.getLatitude(), shop.getLongitude());
			drawMarkers(new LatLng(NewXiTaApplication.latitude,
					NewXiTaApplication.longitude), dest);
			MapStatusUpdate goTo = MapStatusUpdateFactory.newLatLng(dest); 
			// The zoom change is animated, while the centre jumps straight to the shop.
			baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(5f));
			baiduMap.setMapStatus(goTo);
		} else {
			// Without extras there is no destination, so the screen closes.
			this.finish();
		}
	}
	
	/**
	 * Adds the user and shop markers at z-index 9, after first removing the single marker kept in
	 * the marker field.
	 */
	private void drawMarkers(LatLng user, LatLng shop) {
		if (marker != null) {
			marker.remove();
		}
		MarkerOptions userOptions = new MarkerOptions().position(user)
				.icon(userIcon).zIndex(9);
		MarkerOptions shopOptions = new MarkerOptions().position(shop)
				.icon(shopIcon).zIndex(9);

		marker = (Marker) baiduMap.addOverlay(userOptions);
		marker = (Marker) baiduMap.addOverlay(shopOptions);
	}

	public void onBack(View view){
		this.onBackPressed();
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
		if (NewXiTaApplication.locationClient != null) {
			NewXiTaApplication.locationClient.stop();
		}
		if (routeSearch != null) {
			routeSearch.destroy();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
		if (NewXiTaApplication.locationClient != null) {
			NewXiTaApplication.locationClient.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		if (NewXiTaApplication.locationClient != null) {
			NewXiTaApplication.locationClient.stop();
		}
	}

	/**
	 * Takes the mode view that was clicked. It clears every overlay and routeLine, then builds the
	 * start node from the application's lastLocation and the finish node from the shop. It then
	 * starts the search for that mode and gives the chosen view bg_content and the other two
	 * bg_main. A view that is none of the three only clears the map. stepIndex is not reset here;
	 * the result handler sets it.
	 */
	void searchRoute(View view) {
		routeLine = null;
		baiduMap.clear();
		PlanNode startNode = PlanNode.withLocation(new LatLng(
				NewXiTaApplication.lastLocation.getLatitude(),
				NewXiTaApplication.lastLocation.getLongitude()));
		PlanNode finishNode = PlanNode.withLocation(new LatLng(
				shop.getLatitude(), shop.getLongitude()));

		if (driveButton.equals(view)) {
			routeSearch.drivingSearch((new DrivingRoutePlanOption())
					.from(startNode).to(finishNode));
			driveButton.setBackgroundResource(R.color.bg_content);
			busButton.setBackgroundResource(R.color.bg_main);
			walkButton.setBackgroundResource(R.color.bg_main);
		} else if (busButton.equals(view)) {
			// Transit planning needs a city, so this search uses the city string given here.
			routeSearch.transitSearch((new TransitRoutePlanOption())
					.from(startNode).to(finishNode).city("沈阳"));
			busButton.setBackgroundResource(R.color.bg_content);
			driveButton.setBackgroundResource(R.color.bg_main);
			walkButton.setBackgroundResource(R.color.bg_main);
		} else if (walkButton.equals(view)) {
			routeSearch.walkingSearch((new WalkingRoutePlanOption()).from(
					startNode).to(finishNode));
			walkButton.setBackgroundResource(R.color.bg_content);
			driveButton.setBackgroundResource(R.color.bg_main);
			busButton.setBackgroundResource(R.color.bg_main);
		}
	}

	/**
	 * Shows a toast for a null result or any error. It then returns on null or on an ambiguous
	 * address. On success it takes the first route line, makes the overlay the map's marker-click
	 * listener, draws it and zooms the map to fit it.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result == null) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			result.getSuggestAddrInfo();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Sets up nodeClick so that the next click moves to step 0.
			stepIndex = -1;
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * Here the toast comes only from the else branch, for a null result or any error. On success
	 * the first line is drawn with a TransitRouteOverlay.
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
				// 起终点或途经点地址有岐义，通过以下接口获取建议查询信息
				result.getSuggestAddrInfo();
			} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				stepIndex = -1;
				routeLine = result.getRouteLines().get(0);
				com.miviro.newxita.map.overlay.TransitRouteOverlay overlay = new com.miviro.newxita.map.overlay.TransitRouteOverlay(
						baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		} else {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Follows the same flow as the walking handler, but uses DrivingRouteOverlay and also keeps
	 * the overlay in routeOverlay.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}
		if (result == null) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			result.getSuggestAddrInfo();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			stepIndex = -1;
			routeLine = result.getRouteLines().get(0);
			com.miviro.newxita.map.overlay.DrivingRouteOverlay overlay = new com.miviro.newxita.map.overlay.DrivingRouteOverlay(
					baiduMap);
			routeOverlay = overlay;
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@SuppressLint("InflateParams")
	public void nodeClick(View view) {
		LatLng nodeLocation = null;
		String nodeTitle = null;
		Object step = null;

		// Returns when no route has come back yet (stepIndex -2) or while routeLine is null
		// because searchRoute has cleared it.
		if (stepIndex < -1 || routeLine == null || routeLine.getAllStep() == null) {
			return;
		}

		// Stops stepIndex from growing past size once every step has been shown.
		if (stepIndex == routeLine.getAllStep().size()) {
			return;
		}
		stepIndex++;
		
		// Past the last step no step is read: nodeLocation stays null and the method returns below.
		if (stepIndex >= 0 && stepIndex < routeLine.getAllStep().size()) {
			step = (Object) routeLine.getAllStep().get(stepIndex);
			// The step type depends on the search mode. Each type has its own getters for entrance
			// location and instructions, so each needs its own cast.
			if (step instanceof DrivingRouteLine.DrivingStep) {
				nodeLocation = ((DrivingRouteLine.DrivingStep) step)
						.getEntrance().getLocation();
				nodeTitle = ((DrivingRouteLine.DrivingStep) step)
						.getInstructions();
			} else if (step instanceof WalkingRouteLine.WalkingStep) {
				nodeLocation = ((WalkingRouteLine.WalkingStep) step)
						.getEntrance().getLocation();
				nodeTitle = ((WalkingRouteLine.WalkingStep) step)
						.getInstructions();
			} else if (step instanceof TransitRouteLine.TransitStep) {
				nodeLocation = ((TransitRouteLine.TransitStep) step)
						.getEntrance().getLocation();
				nodeTitle = ((TransitRouteLine.TransitStep) step)
						.getInstructions();
			}
		}

		if (nodeLocation == null || nodeTitle == null) {
			return;
		}

		// Centres the map on the step before its popup is shown.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(nodeLocation));

		// Inflated with no parent, because the view is only handed to InfoWindow. This is why
		// InflateParams is suppressed.
		popupView = getLayoutInflater().inflate(R.layout.custom_text_view, null);
		popupText = (TextView) popupView.findViewById(R.id.textcache);
		popupText.setBackgroundResource(R.drawable.popup);
		popupText.setText(nodeTitle);
		
		// The last argument is the vertical offset from nodeLocation; 0 places the popup right at
		// the point.
		InfoWindow popupWindow = new InfoWindow(popupText, nodeLocation, 0);
		baiduMap.showInfoWindow(popupWindow);
	}
}
