// Stand-in for the Baidu search SDK's POI search (d.a.d.k.e.e_2): the server's keyword search near a point, run over the place list.
package d.a.d.k.e;

import android.os.Handler;
import android.os.Looper;

import d.a.d.k.b.Places;

/**
 * Searches the place list for places near a point whose name or address contains the keyword, and
 * hands the result to the listener on the main thread, as a server answer would arrive.
 */
public final class e_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private a listener;

    private e_2() {
    }

    /** A new search. */
    public static e_2 b() {
        return new e_2();
    }

    /** Sets the listener that receives the results. */
    public void d(a listener) {
        this.listener = listener;
    }

    /** Searches near option's point within its radius for its keyword. */
    public void c(c option) {
        d_2 result = new d_2(Places.near(option.location, option.radius, option.keyword));
        mainHandler.post(() -> {
            if (listener != null) {
                listener.b(result);
            }
        });
    }

    /** Releases the search: no result is delivered after this. */
    public void a() {
        listener = null;
    }
}
