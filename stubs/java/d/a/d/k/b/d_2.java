// Stand-in for the Baidu search SDK's place row (d.a.d.k.b.d_2), written from its callers.
package d.a.d.k.b;

/**
 * One place of the place list: name, address, province, city and point.
 */
public final class d_2 {
    /** Name. */
    public final String a;
    /** Address. */
    public final String c;
    public final String province;
    public final String city;
    /** Point. */
    public final d.a.d.j.b l;

    d_2(String name, String address, String province, String city, d.a.d.j.b point) {
        this.a = name;
        this.c = address;
        this.province = province;
        this.city = city;
        this.l = point;
    }
}
