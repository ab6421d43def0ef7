/* Stand-in for AMap's search SDK (its service can't be reached). */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
