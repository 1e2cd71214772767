// Stand-in for the Baidu Map SDK walking route line (see RouteLine for how it is planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public static class WalkingStep extends RouteStep {
        WalkingStep(RouteNode entrance, String instructions) {
            super(entrance, instructions);
        }
    }

    WalkingRouteLine(LatLng from, LatLng to) {
        super(from, to, "步行");
    }

    @Override
    protected WalkingStep step(RouteNode entrance, String instructions) {
        return new WalkingStep(entrance, instructions);
    }
}
