/*
 * Stand-in for AMap's forward-geocoding result (its web service can't be reached); never filled.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
