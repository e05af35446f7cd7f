// Stand-in for the Baidu location SDK's client option (com.baidu.location.LocationClientOption), written from its callers.
package com.baidu.location;

/**
 * How the location client locates: with or without GPS, how often, and whether fixes carry an address.
 */
public final class LocationClientOption {
    /** Use GPS besides the network position. */
    public boolean openGps;
    int scanSpan;
    boolean needAddress;

    /** Coordinate system of the fixes; fixes carry the device's coordinates, the system the place list is kept in. */
    public void setCoorType(String coorType) {
    }

    /** Time between fixes in milliseconds. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether fixes carry the address of the nearest listed place. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
