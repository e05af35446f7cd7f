// Stand-in for the Baidu map SDK's my-location data and its builder (com.baidu.mapapi.map.t), written from its callers.
package com.baidu.mapapi.map;

/**
 * The device's position as the map shows it: point, accuracy radius in metres and direction.
 */
public final class t {
    final float accuracy;
    final float direction;
    final double latitude;
    final double longitude;

    private t(a builder) {
        accuracy = builder.accuracy;
        direction = builder.direction;
        latitude = builder.latitude;
        longitude = builder.longitude;
    }

    public static final class a {
        private float accuracy;
        private float direction;
        private double latitude;
        private double longitude;

        /** Accuracy radius in metres. */
        public a a(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        /** Direction in degrees. */
        public a c(float direction) {
            this.direction = direction;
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
