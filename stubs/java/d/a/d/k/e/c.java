// Stand-in for the Baidu search SDK's nearby POI search option (d.a.d.k.e.c), written from its callers.
package d.a.d.k.e;

/**
 * What to search for: a keyword near a point, within a radius in metres.
 */
public final class c {
    String keyword;
    d.a.d.j.b location;
    int radius;

    /** Keyword. */
    public c a(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Centre point. */
    public c b(d.a.d.j.b location) {
        this.location = location;
        return this;
    }

    /** Radius in metres. */
    public c c(int radius) {
        this.radius = radius;
        return this;
    }

    /** Detail scope (1 basic, 2 detailed); every row of the place list carries all its fields, so both give the same rows. */
    public c d(int scope) {
        return this;
    }
}
