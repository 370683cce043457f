/* Stand-in for the Baidu location SDK (a device service, not served by any registry): fixes come from Android's LocationManager. */
package com.baidu.location;

/** One fix: the provider's coordinates as they are (no conversion to the coordinate type asked for). */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    public BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }
}
