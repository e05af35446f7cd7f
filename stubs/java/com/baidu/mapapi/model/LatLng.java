// Stand-in for the Baidu map SDK's geographic point (com.baidu.mapapi.model.LatLng), written from its callers.
package com.baidu.mapapi.model;

/**
 * A point on the map, in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
