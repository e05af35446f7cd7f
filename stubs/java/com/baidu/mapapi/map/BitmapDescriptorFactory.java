// Stand-in for the Baidu map SDK's bitmap descriptor factory (com.baidu.mapapi.map.BitmapDescriptorFactory), written from its callers.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** The image of drawable resource resId. */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
