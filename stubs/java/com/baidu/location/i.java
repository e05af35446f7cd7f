// Stand-in for the Baidu location SDK's client option (com.baidu.location.i), written from its callers.
package com.baidu.location;

/**
 * How the location client locates: with or without GPS, how often, and whether fixes carry an address.
 */
public final class i {
    /** Use GPS besides the network position. */
    public boolean c;
    int scanSpan;
    boolean needAddress;

    /** Coordinate system of the fixes; fixes carry the device's coordinates, the system the place list is kept in. */
    public void i(String coorType) {
    }

    /** Time between fixes in milliseconds. */
    public void l(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether fixes carry the address of the nearest listed place. */
    public void j(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
