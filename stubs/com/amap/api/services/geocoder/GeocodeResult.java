/* Stand-in for AMap's search SDK (its web service can't be reached): a geocoding result, unused. */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
