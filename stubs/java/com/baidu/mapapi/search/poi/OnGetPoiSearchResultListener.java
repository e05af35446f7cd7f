// Stand-in for the Baidu search SDK's POI search listener (com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener), written from its callers.
package com.baidu.mapapi.search.poi;

/**
 * Receives the result of a POI search.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
