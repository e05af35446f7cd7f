// Stand-in for the Baidu search SDK's reverse lookup result (d.a.d.k.d.d_2), written from its callers.
package d.a.d.k.d;

/**
 * The address found for a point, and the point itself. The address is null when no place lies within
 * the radius.
 */
public final class d_2 extends d.a.d.k.b.e_2 {
    /** Address of the place found: street address, province and city. */
    public static final class Address {
        public final String address;
        public final String province;
        public final String city;

        Address(String address, String province, String city) {
            this.address = address;
            this.province = province;
            this.city = city;
        }
    }

    private final Address address;
    private final d.a.d.j.b location;

    d_2(Address address, d.a.d.j.b location) {
        this.address = address;
        this.location = location;
    }

    /** The address, or null when nothing was found. */
    public Address a() {
        return address;
    }

    /** The point that was looked up. */
    public d.a.d.j.b b() {
        return location;
    }
}
