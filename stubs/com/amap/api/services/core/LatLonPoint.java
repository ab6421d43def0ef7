/* Stand-in for AMap's search SDK (its service can't be reached). */
package com.amap.api.services.core;

public class LatLonPoint {
    public final double latitude, longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
