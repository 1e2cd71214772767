// Stand-in for the Baidu Map SDK image factory: needs no Context, so it also works in field initialisers.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
