// Stand-in for the Baidu search SDK's POI search listener (d.a.d.k.e.a), written from its callers.
package d.a.d.k.e;

/**
 * Receives the result of a POI search.
 */
public interface a {
    void b(d_2 result);
}
