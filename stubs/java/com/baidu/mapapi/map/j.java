// Stand-in for the Baidu map SDK's map status (com.baidu.mapapi.map.j), written from its callers.
package com.baidu.mapapi.map;

/**
 * What the map shows: the point at its centre and the zoom level.
 */
public final class j {
    final d.a.d.j.b target;
    final float zoom;

    j(d.a.d.j.b target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The point at the centre. */
    public d.a.d.j.b b() {
        return target;
    }
}
