/* Stand-in for AMap's search SDK (its service can't be reached). */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
