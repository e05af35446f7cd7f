// Stand-in for the Baidu search SDK's geocoder listener (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener), written from its callers.
package com.baidu.mapapi.search.geocode;

/**
 * Receives the result of a reverse lookup.
 */
public interface OnGetGeoCoderResultListener {
    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
