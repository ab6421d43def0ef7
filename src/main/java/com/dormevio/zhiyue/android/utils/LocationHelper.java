package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;

/**
 * Locates the device with Android's LocationManager (it needs the location permission) and
 * hands each fix on to the callback.
 */
public class LocationHelper implements LocationListener {

    public interface LocationCallback {
        void onLocationChanged(AMapLocation amapLocation);

        void onStatusChanged(String provider, int status, Bundle extras);

        void onProviderEnabled(String provider);

        void onProviderDisabled(String provider);
    }

    private final LocationManager locationManager;
    private final LocationCallback callback;

    public LocationHelper(Context context, LocationCallback callback) {
        this.locationManager = context.getSystemService(LocationManager.class);
        this.callback = callback;
    }

    public void startLocation() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this);
    }

    public void stopLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationChanged(new AMapLocation(location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        callback.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        callback.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        callback.onProviderDisabled(provider);
    }
}
