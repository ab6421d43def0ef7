/*
 * Turns a reverse-geocode result into the tougao activity's address text and sets locationState to
 * 0 to mark the location as resolved. It reaches the activity through the LocationListener that
 * created it.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    private final LocationListener locationListener;

    RegeocodeListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 0 with a non-null result and address changes anything. On any other outcome,
        // address and locationState keep their earlier values.
        if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {

            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            // Picks the most specific name available: the building, else the neighborhood, else
            // the full formatted address. For example, an empty building and a neighborhood of "X"
            // yield "X".
            if (TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
                String neighborhood = regeocodeAddress.getNeighborhood();
                if (TextUtils.isEmpty(neighborhood)) {
                    locationListener.activity.address = regeocodeAddress.getFormatAddress();
                } else {
                    locationListener.activity.address = neighborhood;
                }
            } else {
                locationListener.activity.address = result.getRegeocodeAddress().getBuilding();
            }
            locationListener.activity.locationState = 0;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
