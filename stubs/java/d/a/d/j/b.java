// Stand-in for the Baidu map SDK's geographic point (d.a.d.j.b), written from its callers.
package d.a.d.j;

/**
 * A point on the map, in degrees.
 */
public final class b {
    public final double latitude;
    public final double longitude;

    public b(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
