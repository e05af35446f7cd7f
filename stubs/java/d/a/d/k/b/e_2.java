// Stand-in for the Baidu search SDK's search result base (d.a.d.k.b.e_2) and its error code (e_2.a), written from its callers.
package d.a.d.k.b;

/**
 * Base of the search results: the error code of the request.
 */
public class e_2 {
    public enum a {
        NO_ERROR
    }

    /** Error code. The place list answers every request, so it is always NO_ERROR. */
    public final a a_4 = a.NO_ERROR;
}
