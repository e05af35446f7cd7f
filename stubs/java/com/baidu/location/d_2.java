// Stand-in for the Baidu location SDK's location fix (com.baidu.location.d_2), written from its callers.
package com.baidu.location;

import android.location.Location;

/**
 * One position fix of the device, with the address of the nearest listed place when the client was
 * asked for addresses (empty strings otherwise, or when no place is near).
 */
public final class d_2 {
    private final Location location;
    private final String address;
    private final String province;
    private final String city;

    d_2(Location location, String address, String province, String city) {
        this.location = location;
        this.address = address;
        this.province = province;
        this.city = city;
    }

    /** Latitude. */
    public double i() {
        return location.getLatitude();
    }

    /** Longitude. */
    public double l() {
        return location.getLongitude();
    }

    /** Accuracy radius in metres. */
    public float r() {
        return location.getAccuracy();
    }

    /** Direction of travel in degrees. */
    public float e() {
        return location.getBearing();
    }

    public String getAddrStr() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
