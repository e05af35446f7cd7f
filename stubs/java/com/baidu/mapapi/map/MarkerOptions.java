// Stand-in for the Baidu map SDK's marker options (com.baidu.mapapi.map.MarkerOptions), written from its callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker: where it stands and its image.
 */
public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    /** Where the marker stands. */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Its image. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
