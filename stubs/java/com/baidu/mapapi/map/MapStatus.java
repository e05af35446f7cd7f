// Stand-in for the Baidu map SDK's map status (com.baidu.mapapi.map.MapStatus) and its builder, written from its callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * What the map shows: the point at its centre and the zoom level.
 */
public final class MapStatus {
    /** The point at the centre. */
    public final LatLng target;
    final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** Builds a map status. */
    public static final class Builder {
        private LatLng target;
        private float zoom;

        /** The point at the centre. */
        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** The zoom level. */
        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
