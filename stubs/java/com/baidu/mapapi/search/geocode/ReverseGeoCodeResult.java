// Stand-in for the Baidu search SDK's reverse lookup result (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult), written from its callers.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * The address found for a point, and the point itself. The address is null when no place lies within
 * the radius.
 */
public final class ReverseGeoCodeResult extends SearchResult {
    /** Address of the place found: street address, province and city. */
    public static final class AddressComponent {
        public final String address;
        public final String province;
        public final String city;

        AddressComponent(String address, String province, String city) {
            this.address = address;
            this.province = province;
            this.city = city;
        }
    }

    private final AddressComponent address;
    private final LatLng location;

    ReverseGeoCodeResult(AddressComponent address, LatLng location) {
        this.address = address;
        this.location = location;
    }

    /** The address, or null when nothing was found. */
    public AddressComponent getAddressDetail() {
        return address;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }
}
