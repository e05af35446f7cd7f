// Stand-in for the Baidu map SDK's my-location data and its builder (com.baidu.mapapi.map.t), written from its callers.
package com.baidu.mapapi.map;

/**
 * The device's position as the map shows it.
 */
public final class t {
    final double latitude;
    final double longitude;

    private t(a builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
    }

    public static final class a {
        private double latitude;
        private double longitude;

        /** Accuracy radius in metres; the plain map does not draw it. */
        public a a(float accuracy) {
            return this;
        }

        /** Direction in degrees; the plain map does not draw it. */
        public a c(float direction) {
            return this;
        }

        public a d(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public a e(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public t b() {
            return new t(this);
        }
    }
}
