// Stand-in for the Baidu search SDK's POI search (com.baidu.mapapi.search.poi.PoiSearch): the server's keyword search near a point, run over the place list.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;

/**
 * Searches the place list for places near a point whose name or address contains the keyword, and
 * hands the result to the listener on the main thread, as a server answer would arrive.
 */
public final class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    /** A new search. */
    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** Sets the listener that receives the results. */
    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Searches near option's point within its radius for its keyword. */
    public void searchNearby(PoiNearbySearchOption option) {
        PoiResult result = new PoiResult(Places.near(option.location, option.radius, option.keyword));
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }

    /** Releases the search: no result is delivered after this. */
    public void destroy() {
        listener = null;
    }
}
