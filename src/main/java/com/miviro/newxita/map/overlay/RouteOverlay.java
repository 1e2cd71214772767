/*
 * Draws a route as map markers and frames it. setRouteLine must be called first, because getPoints
 * reads the stored line; addToMap then adds one marker per point and zoomToSpan centres and zooms
 * on their bounding box. Added markers are kept so clicks on them can be told apart from other
 * markers.
 */
package com.miviro.newxita.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.miviro.newxita.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物：在地图上为路线每一步的起点（第一步即起点）和终点各加一个标注，
 * 并把地图移到能看到整条路线的位置；点击其中的标注时地图移到该点
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private RouteLine<?> routeLine;
    /**
     * Overlays returned by addOverlay; onMarkerClick reacts only to markers in this list.
     */
    private final List<Overlay> markers = new ArrayList<>();

    RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    void setRouteLine(RouteLine<?> routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * A line with n steps yields n + 1 points: each step's entrance, then the terminal.
     */
    private List<LatLng> getPoints() {
        List<LatLng> points = new ArrayList<>();
        for (RouteStep step : routeLine.getAllStep()) {
            points.add(step.getEntrance().getLocation());
        }
        points.add(routeLine.getTerminal().getLocation());
        return points;
    }

    public void addToMap() {
        List<LatLng> points = getPoints();
        for (int i = 0; i < points.size(); i++) {
            // Only the last point, the terminal, gets the shop icon; 3 steps give 4 markers, the
            // first three with the user icon.
            int icon = i == points.size() - 1 ? R.drawable.icon_gcoding_shop : R.drawable.icon_gcoding_usr;
            markers.add(baiduMap.addOverlay(new MarkerOptions().position(points.get(i))
                    .icon(BitmapDescriptorFactory.fromResource(icon)).zIndex(10)));
        }
    }

    /** 中心取路线范围的中点，缩放级别按范围的经纬度跨度取 */
    public void zoomToSpan() {
        // Bounds start inverted so the first point sets all four; the terminal guarantees at least
        // one point.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLng p : getPoints()) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // Zoom is floor(log2(360 / span)) clamped to 3..19: a span of 0.05 degrees gives 7200,
        // log2 about 12.8, so zoom 12; span 0 (one point or identical points) gives 19.
        float zoom = span <= 0 ? 19 : (float) Math.max(3, Math.min(19, Math.floor(Math.log(360 / span) / Math.log(2))));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves markers of other overlays to other handling; true consumes the
        // click after centring on it.
        if (!markers.contains(marker)) {
            return false;
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        return true;
    }
}
