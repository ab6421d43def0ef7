/*
 * Wraps each Android Location in an AMapLocation and passes it to the callback's
 * onLocationChanged; the callback's other three methods are never called here.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;

/** Locates the device with Android's LocationManager and hands each fix on to the callback. */
public class LocationHelper {

    public interface LocationCallback {
        void onLocationChanged(AMapLocation amapLocation);

        void onStatusChanged(String provider, int status, Bundle extras);

        void onProviderEnabled(String provider);

        void onProviderDisabled(String provider);
    }

    final LocationManager locationManager;
    final LocationListener listener;

    public LocationHelper(Context context, LocationCallback callback) {
        locationManager = context.getSystemService(LocationManager.class);
        // The one listener object is kept so that stopLocation removes exactly what startLocation
        // registered.
        listener = location -> callback.onLocationChanged(new AMapLocation(location));
    }

    public void startLocation() {
        // Zero interval and zero distance ask for every GPS fix; this overload delivers updates on
        // the calling thread's Looper, so call it from such a thread.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener);
    }

    public void stopLocation() {
        locationManager.removeUpdates(listener);
    }
}
