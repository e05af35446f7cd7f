// Stand-in for the Baidu map SDK's bitmap descriptor and its factory (com.baidu.mapapi.map.d_2), written from its callers.
package com.baidu.mapapi.map;

/**
 * A marker image, given by its drawable resource.
 */
public final class d_2 {
    final int resId;

    private d_2(int resId) {
        this.resId = resId;
    }

    /** The image of drawable resource resId. */
    public static d_2 c(int resId) {
        return new d_2(resId);
    }
}
