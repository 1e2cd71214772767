// Stand-in for the Baidu Map SDK walking route search result: the planned route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class WalkingRouteResult extends SearchResult {
    private final List<WalkingRouteLine> lines;

    WalkingRouteResult(WalkingRouteLine line) {
        lines = Collections.singletonList(line);
    }

    public List<WalkingRouteLine> getRouteLines() {
        return lines;
    }

    /** Planned routes never have ambiguous addresses, so there is nothing to suggest. */
    public Object getSuggestAddrInfo() {
        return null;
    }
}
