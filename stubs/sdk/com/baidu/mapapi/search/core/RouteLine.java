// Stand-in for the Baidu Map SDK route line. With no routing service at hand, a line is planned as
// the straight line from start to end, cut into equal legs, one step per leg.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class RouteLine<T extends RouteStep> {
    private static final int LEGS = 3;
    private final List<T> steps = new ArrayList<T>();
    private final RouteNode starting, terminal;

    /** mode names the way of travel in the step instructions, e.g. "步行". */
    protected RouteLine(LatLng from, LatLng to, String mode) {
        starting = new RouteNode(from);
        terminal = new RouteNode(to);
        int legMetres = (int) Math.round(metres(from, to) / LEGS);
        for (int i = 0; i < LEGS; i++) {
            LatLng p = new LatLng(from.latitude + (to.latitude - from.latitude) * i / LEGS,
                    from.longitude + (to.longitude - from.longitude) * i / LEGS);
            steps.add(step(new RouteNode(p), String.format(Locale.CHINA, "%s约%d米%s", mode, legMetres,
                    i == LEGS - 1 ? "，到达终点" : "")));
        }
    }

    protected abstract T step(RouteNode entrance, String instructions);

    public List<T> getAllStep() {
        return steps;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    private static double metres(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2)
                * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
