/* Stand-in for AMap's search SDK (its service can't be reached). */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    final String[] place;

    RegeocodeAddress(String[] place) {
        this.place = place;
    }

    public String getBuilding() {
        return place[2];
    }

    public String getNeighborhood() {
        return place[3];
    }

    public String getFormatAddress() {
        return place[4];
    }
}
