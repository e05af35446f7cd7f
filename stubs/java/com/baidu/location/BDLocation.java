// Stand-in for the Baidu location SDK's location fix (com.baidu.location.BDLocation), written from its callers.
package com.baidu.location;

import android.location.Location;

/**
 * One position fix of the device, with the address of the nearest listed place when the client was
 * asked for addresses (empty strings otherwise, or when no place is near).
 */
public final class BDLocation {
    private final Location location;
    private final String address;
    private final String province;
    private final String city;

    BDLocation(Location location, String address, String province, String city) {
        this.location = location;
        this.address = address;
        this.province = province;
        this.city = city;
    }

    /** Latitude. */
    public double getLatitude() {
        return location.getLatitude();
    }

    /** Longitude. */
    public double getLongitude() {
        return location.getLongitude();
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return location.getAccuracy();
    }

    /** Direction of travel in degrees. */
    public float getDirection() {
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
