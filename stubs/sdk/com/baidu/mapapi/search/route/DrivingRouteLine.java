// Stand-in for the Baidu Map SDK driving route line (see RouteLine for how it is planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    public static class DrivingStep extends RouteStep {
        DrivingStep(RouteNode entrance, String instructions) {
            super(entrance, instructions);
        }
    }

    DrivingRouteLine(LatLng from, LatLng to) {
        super(from, to, "驾车");
    }

    @Override
    protected DrivingStep step(RouteNode entrance, String instructions) {
        return new DrivingStep(entrance, instructions);
    }
}
