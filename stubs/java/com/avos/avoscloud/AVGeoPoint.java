/* Stand-in for the LeanCloud SDK (not served by any registry): a small in-process backend. */
package com.avos.avoscloud;

/** A point on the earth; Gson writes it as {latitude, longitude}. */
public class AVGeoPoint {
    private double latitude;
    private double longitude;

    public AVGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Great-circle distance (haversine). */
    public double distanceInKilometersTo(AVGeoPoint other) {
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLng = Math.toRadians(other.longitude - longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(other.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public String toString() {
        return "AVGeoPoint{" + latitude + ", " + longitude + "}";
    }
}
