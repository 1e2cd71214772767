// Stand-in for the Baidu location SDK fix.
package com.baidu.location;

public class BDLocation {
    /** Location type of a fix from satellites. */
    static final int TYPE_GPS = 61;

    private final double latitude, longitude;
    private final String time;

    BDLocation(double latitude, double longitude, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    public int getLocType() {
        return TYPE_GPS;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return 10f;
    }
}
