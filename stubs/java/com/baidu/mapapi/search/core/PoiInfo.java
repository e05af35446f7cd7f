// Stand-in for the Baidu search SDK's place row (com.baidu.mapapi.search.core.PoiInfo), written from its callers.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * One place of the place list: name, address, province, city and point.
 */
public final class PoiInfo {
    public final String name;
    public final String address;
    public final String province;
    public final String city;
    /** Point. */
    public final LatLng location;

    PoiInfo(String name, String address, String province, String city, LatLng point) {
        this.name = name;
        this.address = address;
        this.province = province;
        this.city = city;
        this.location = point;
    }
}
