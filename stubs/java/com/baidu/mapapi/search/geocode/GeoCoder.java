// Stand-in for the Baidu search SDK's geocoder (com.baidu.mapapi.search.geocode.GeoCoder): the server's reverse lookup of a point, run over the place list.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Looks up the nearest place of the place list within the option's radius of a point and hands its
 * address to the listener on the main thread, as a server answer would arrive.
 */
public final class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    /** A new geocoder. */
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** Sets the listener that receives the results. */
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Looks up the address of option's point. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        PoiInfo place = Places.nearest(option.location, option.radius);
        ReverseGeoCodeResult.AddressComponent address = place == null ? null : new ReverseGeoCodeResult.AddressComponent(place.address, place.province, place.city);
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, option.location);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    /** Releases the geocoder: no result is delivered after this. */
    public void destroy() {
        listener = null;
    }
}
