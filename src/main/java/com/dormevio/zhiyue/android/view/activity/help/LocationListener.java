/*
 * Receives a location fix, stops further updates, stores the coordinates on the activity as a
 * string, and starts an asynchronous reverse-geocode. RegeocodeListener receives that lookup's
 * result and writes it back to the same activity through this object's activity field. The status
 * and provider callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.LocationHelper;

class LocationListener implements LocationHelper.LocationCallback {

    final HelpTougaoActivity activity;

    LocationListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        // Updates are stopped as soon as a fix arrives, before the lookup is made.
        activity.locationHelper.stopLocation();

        // Latitude first, then a comma with no space, then longitude, each in double's default
        // string form; for example "30.5,114.3".
        activity.latLng = amapLocation.getLatitude() + "," + amapLocation.getLongitude();
        GeocodeSearch search = new GeocodeSearch(activity);

        search.setOnGeocodeSearchListener(new RegeocodeListener(this));
        // Built from the same fix, with a radius of 100.0f and the "autonavi" coordinate type.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), 100.0f, "autonavi");
        search.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
