// Stand-in for the Baidu Map SDK driving route search result: the planned route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> lines;

    DrivingRouteResult(DrivingRouteLine line) {
        lines = Collections.singletonList(line);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return lines;
    }

    /** Planned routes never have ambiguous addresses, so there is nothing to suggest. */
    public Object getSuggestAddrInfo() {
        return null;
    }
}
