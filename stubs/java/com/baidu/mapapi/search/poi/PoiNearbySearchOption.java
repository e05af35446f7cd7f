// Stand-in for the Baidu search SDK's nearby POI search option (com.baidu.mapapi.search.poi.PoiNearbySearchOption), written from its callers.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * What to search for: a keyword near a point, within a radius in metres.
 */
public final class PoiNearbySearchOption {
    String keyword;
    LatLng location;
    int radius;

    /** Keyword. */
    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Centre point. */
    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Radius in metres. */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Detail scope (1 basic, 2 detailed); every row of the place list carries all its fields, so both give the same rows. */
    public PoiNearbySearchOption scope(int scope) {
        return this;
    }
}
