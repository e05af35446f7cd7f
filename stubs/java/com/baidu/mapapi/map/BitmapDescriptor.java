// Stand-in for the Baidu map SDK's bitmap descriptor (com.baidu.mapapi.map.BitmapDescriptor), written from its callers.
package com.baidu.mapapi.map;

/**
 * A marker image, given by its drawable resource.
 */
public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
