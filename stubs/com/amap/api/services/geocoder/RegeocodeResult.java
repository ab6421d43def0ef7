/* Stand-in for AMap's search SDK (its web service can't be reached): a reverse-geocoding result. */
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
