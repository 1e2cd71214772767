// Stand-in for the Baidu Map SDK route step base: where a step begins and what to do there.
package com.baidu.mapapi.search.core;

public class RouteStep {
    private final RouteNode entrance;
    private final String instructions;

    protected RouteStep(RouteNode entrance, String instructions) {
        this.entrance = entrance;
        this.instructions = instructions;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }
}
