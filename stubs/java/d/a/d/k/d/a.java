// Stand-in for the Baidu search SDK's geocoder (d.a.d.k.d.a): the server's reverse lookup of a point, run over the place list.
package d.a.d.k.d;

import android.os.Handler;
import android.os.Looper;

import d.a.d.k.b.Places;

/**
 * Looks up the nearest place of the place list within the option's radius of a point and hands its
 * address to the listener on the main thread, as a server answer would arrive.
 */
public final class a {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private b listener;

    private a() {
    }

    /** A new geocoder. */
    public static a b() {
        return new a();
    }

    /** Sets the listener that receives the results. */
    public void d(b listener) {
        this.listener = listener;
    }

    /** Looks up the address of option's point. */
    public void c(c option) {
        d.a.d.k.b.d_2 place = Places.nearest(option.location, option.radius);
        d_2.Address address = place == null ? null : new d_2.Address(place.c, place.province, place.city);
        d_2 result = new d_2(address, option.location);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.f(result);
            }
        });
    }

    /** Releases the geocoder: no result is delivered after this. */
    public void a() {
        listener = null;
    }
}
