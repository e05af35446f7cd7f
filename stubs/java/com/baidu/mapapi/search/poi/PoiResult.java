// Stand-in for the Baidu search SDK's POI search result (com.baidu.mapapi.search.poi.PoiResult), written from its callers.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * The places a POI search found, nearest first; empty when nothing matched.
 */
public final class PoiResult extends SearchResult {
    private final List<PoiInfo> places;

    PoiResult(List<PoiInfo> places) {
        this.places = places;
    }

    /** All places found. */
    public List<PoiInfo> getAllPoi() {
        return places;
    }
}
