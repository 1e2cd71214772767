// Stand-in for the Baidu Map SDK route search: answers each search on the main looper with a
// route between the given start and end points (see RouteLine).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which queries Baidu's route service, every search here answers with one
     * route line built from the two nodes and no error, and a transit option's city is ignored.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult(
                new DrivingRouteLine(option.from.location, option.to.location));
        return handler.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetDrivingRouteResult(result);
            }
        });
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult(
                new TransitRouteLine(option.from.location, option.to.location));
        return handler.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetTransitRouteResult(result);
            }
        });
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult(
                new WalkingRouteLine(option.from.location, option.to.location));
        return handler.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onGetWalkingRouteResult(result);
            }
        });
    }

    /** Drops answers not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
