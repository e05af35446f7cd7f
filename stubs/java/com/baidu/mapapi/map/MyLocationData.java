// Stand-in for the Baidu map SDK's my-location data and its builder (com.baidu.mapapi.map.MyLocationData), written from its callers.
package com.baidu.mapapi.map;

/**
 * The device's position as the map shows it.
 */
public final class MyLocationData {
    final double latitude;
    final double longitude;

    private MyLocationData(Builder builder) {
        latitude = builder.latitude;
        longitude = builder.longitude;
    }

    public static final class Builder {
        private double latitude;
        private double longitude;

        /** Accuracy radius in metres; the plain map does not draw it. */
        public Builder accuracy(float accuracy) {
            return this;
        }

        /** Direction in degrees; the plain map does not draw it. */
        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
