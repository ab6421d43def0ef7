/*
 * Stand-in for AMap's geocoder: its web service can't be reached, and its served SDK reports
 * success as 1000 where the app checks 0. It answers on the main thread with rCode 0 and the
 * nearest place of a small table.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.*;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** Latitude, longitude, building, neighbourhood, formatted address. */
    static final String[][] PLACES = {
            {"31.2397", "121.4998", "东方明珠", "陆家嘴", "上海市浦东新区世纪大道1号"},
            {"31.2286", "121.4752", "", "人民广场", "上海市黄浦区人民大道200号"},
            {"39.9087", "116.3975", "", "", "北京市东城区东长安街"},
    };

    OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        String[] nearest = PLACES[0];
        for (String[] place : PLACES) {
            if (distance(place, query) < distance(nearest, query)) {
                nearest = place;
            }
        }
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(nearest));
        new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(result, 0));
    }

    static double distance(String[] place, RegeocodeQuery query) {
        return Math.hypot(Double.parseDouble(place[0]) - query.point.latitude, Double.parseDouble(place[1]) - query.point.longitude);
    }
}
