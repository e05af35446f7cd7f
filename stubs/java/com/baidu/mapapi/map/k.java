// Stand-in for the Baidu map SDK's map status builder (com.baidu.mapapi.map.k.a), written from its callers.
package com.baidu.mapapi.map;

/**
 * Holds the builder of map statuses.
 */
public final class k {
    private k() {
    }

    /** Builds a map status. */
    public static final class a {
        private d.a.d.j.b target;
        private float zoom;

        /** The point at the centre. */
        public a e(d.a.d.j.b target) {
            this.target = target;
            return this;
        }

        /** The zoom level. */
        public a g(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public j b() {
            return new j(target, zoom);
        }
    }
}
