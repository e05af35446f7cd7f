// Stand-in for the Baidu search SDK's reverse lookup option (d.a.d.k.d.c), written from its callers.
package d.a.d.k.d;

/**
 * Which point to look up, and how far from it a place may be, in metres.
 */
public final class c {
    d.a.d.j.b location;
    int radius;

    /** The point. */
    public c i(d.a.d.j.b location) {
        this.location = location;
        return this;
    }

    /** Result version; the place list answers in one form, so every version gives the same result. */
    public c j(int version) {
        return this;
    }

    /** Radius in metres. */
    public c k(int radius) {
        this.radius = radius;
        return this;
    }
}
