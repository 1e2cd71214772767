// Stand-in for the Baidu Map SDK transit route line (see RouteLine for how it is planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static class TransitStep extends RouteStep {
        TransitStep(RouteNode entrance, String instructions) {
            super(entrance, instructions);
        }
    }

    TransitRouteLine(LatLng from, LatLng to) {
        super(from, to, "乘车");
    }

    @Override
    protected TransitStep step(RouteNode entrance, String instructions) {
        return new TransitStep(entrance, instructions);
    }
}
