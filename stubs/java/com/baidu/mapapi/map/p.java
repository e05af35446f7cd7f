// Stand-in for the Baidu map SDK's marker options (com.baidu.mapapi.map.p), written from its callers.
package com.baidu.mapapi.map;

/**
 * A marker: where it stands and its image.
 */
public final class p {
    d.a.d.j.b position;
    d_2 icon;

    /** Where the marker stands. */
    public p e(d.a.d.j.b position) {
        this.position = position;
        return this;
    }

    /** Its image. */
    public p b(d_2 icon) {
        this.icon = icon;
        return this;
    }
}
