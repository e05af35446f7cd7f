// Stand-in for the Baidu search SDK's POI search result (d.a.d.k.e.d_2), written from its callers.
package d.a.d.k.e;

import java.util.List;

/**
 * The places a POI search found, nearest first; empty when nothing matched.
 */
public final class d_2 extends d.a.d.k.b.e_2 {
    private final List<d.a.d.k.b.d_2> places;

    d_2(List<d.a.d.k.b.d_2> places) {
        this.places = places;
    }

    /** All places found. */
    public List<d.a.d.k.b.d_2> a() {
        return places;
    }
}
