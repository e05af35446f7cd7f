// Stand-in for the Baidu search SDK's reverse lookup option (com.baidu.mapapi.search.geocode.ReverseGeoCodeOption), written from its callers.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Which point to look up, and how far from it a place may be, in metres.
 */
public final class ReverseGeoCodeOption {
    LatLng location;
    int radius;

    /** The point. */
    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Result version; the place list answers in one form, so every version gives the same result. */
    public ReverseGeoCodeOption newVersion(int version) {
        return this;
    }

    /** Radius in metres. */
    public ReverseGeoCodeOption radius(int radius) {
        this.radius = radius;
        return this;
    }
}
