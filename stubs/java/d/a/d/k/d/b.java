// Stand-in for the Baidu search SDK's geocoder listener (d.a.d.k.d.b), written from its callers.
package d.a.d.k.d;

/**
 * Receives the result of a reverse lookup.
 */
public interface b {
    void f(d_2 result);
}
