/*
 * An immutable latitude and longitude pair, made directly or through a builder whose setters
 * return the builder so calls chain.
 */
package app.miniapp.core;

public class MapLatLng {
    public final double latitude;
    public final double longitude;

    public MapLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static class Builder {
        /**
         * An unset coordinate stays 0.0, so build() with no setters gives the point 0, 0.
         */
        private double latitude;
        private double longitude;

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MapLatLng build() {
            return new MapLatLng(latitude, longitude);
        }
    }
}
